/*
 * Builds JavaScript reverse routes for the partition endpoints, each pairing a controller action
 * name with JS function source held in a Scala string. The route prefix and the String
 * PathBindable's javascriptUnbind code are spliced into that source when each method is called.
 * The browser then builds the URL at run time and passes a method and url object to _wA. The
 * import renames the route prefixes to underscore names so the templates can splice them in.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package belnotec.hcat.controllers.javascript {

  /**
   * Partition routes under a database and table. The per-partition actions share one path and
   * differ only by HTTP method.
   */
  class ReversePartitionAPI {

  
    /**
     * The partition value goes through encodeURIComponent, so reserved characters are escaped. For
     * example, "dt=1" is sent as "dt%3D1" and "a/b" as "a%2Fb", keeping each one path segment.
     */
    def delete: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PartitionAPI.delete",
      """
      function(db,table,partition) {
      return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/partition/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("partition", encodeURIComponent(partition))})
      }
   """
    )
  
    /**
     * Same path as delete but with method "PUT". Each argument is URI-encoded first, then passed
     * with its parameter name to the unbind function. For example, db "sales", table "orders" and
     * partition "dt=1" yield a path ending "database/sales/table/orders/partition/dt%3D1" when the
     * unbind function returns its value unchanged.
     */
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PartitionAPI.put",
      """
      function(db,table,partition) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/partition/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("partition", encodeURIComponent(partition))})
      }
   """
    )
  
    /**
     * In the template, four quotes close the Scala literal and open a JS string. This is how Scala
     * values and JS text alternate inside the emitted code.
     */
    def get: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PartitionAPI.get",
      """
      function(db,table,partition) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/partition/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("partition", encodeURIComponent(partition))})
      }
   """
    )
  
    /**
     * Ends at "/partition" and takes only db and table.
     */
    def list: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PartitionAPI.list",
      """
      function(db,table) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/partition"})
      }
   """
    )
  
  }


}
