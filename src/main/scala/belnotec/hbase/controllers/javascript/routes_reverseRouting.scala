/*
 * Builds JavaScript reverse routes for the HBase REST endpoints, one class per controller, each
 * method returning a JavascriptReverseRoute that pairs a dotted action name with the source of a
 * browser function. Each function takes the path parameters, builds the URL and passes a
 * method/url object to _wA. The Scala side fixes the prefix at the moment a method runs, while the
 * browser side joins the parameters. The routes split into table-level paths (list, exists,
 * schema, regions, multiget) and scanner and row paths that need extra segments.
 */
import play.api.mvc.PathBindable
import play.core.Router.JavascriptReverseRoute
package belnotec.hbase.controllers.javascript {
  /**
   * Scanner routes: POST and PUT share the path ending in "/scanner", while GET and DELETE add an
   * id segment.
   */
  class ReverseScannerAPI {
    /**
     * In `url:""""`, the first three quotes end the Scala raw string, and the fourth is the
     * opening JavaScript quote, so Routes.prefix plus Routes.defaultPrefix land inside a JS string
     * literal. Since these are defs, the prefix is read on every call, not cached.
     */
    def delete: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.ScannerAPI.delete",
      """
      function(tableName,id) {
      return _wA({method:"DELETE", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/scanner/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("id", encodeURIComponent(id))})
      }
   """
      )
    
    /**
     * Example: if the prefix pieces join to "/" and the String unbinder returns its value
     * unchanged, post("my table") yields "/api/v1/hbase/my%20table/scanner". That is because
     * encodeURIComponent escapes the space before the unbinder runs.
     */
    def post: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.ScannerAPI.post",
      """
      function(tableName) {
      return _wA({method:"POST", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/scanner"})
      }
   """
      )
    
    /**
     * Same URL as post; only the HTTP method sent to _wA differs, so the server tells the two
     * apart by verb alone.
     */
    def put: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.ScannerAPI.put",
      """
      function(tableName) {
      return _wA({method:"PUT", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/scanner"})
      }
   """
      )
    
    /**
     * The id passes through encodeURIComponent just like tableName, so a "/" inside an id becomes
     * "%2F" and stays one path segment.
     */
    def get: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.ScannerAPI.get",
      """
      function(tableName,id) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/scanner/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("id", encodeURIComponent(id))})
      }
   """
      )
    
  }

  /**
   * A single GET route that appends "/regions" to the encoded table path.
   */
  class ReverseRegionAPI {
    def regions: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.RegionAPI.regions",
      """
      function(tableName) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/regions"})
      }
   """
      )
    
  }

  /**
   * Only the table name goes into the path. Any row keys for the multiget must be added by the
   * caller, because the function takes no other argument.
   */
  class ReverseMultiRowAPI {
    def get: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.MultiRowAPI.get",
      """
      function(tableName) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/multiget"})
      }
   """
      )
    
  }

  /**
   * Table-level routes: one with no table segment and one checking a named table.
   */
  class ReverseTableAPI {
    def exists: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.TableAPI.exists",
      """
      function(tableName) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/exists"})
      }
   """
      )
    
    /**
     * The function takes no arguments, and its URL ends at "api/v1/hbase" with no trailing slash.
     * The only dynamic part is the prefix joined on the Scala side.
     */
    def list: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.TableAPI.list",
      """
      function() {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase"})
      }
   """
      )
    
  }

  /**
   * All four schema routes share one URL, ".../{tableName}/schema", and differ only by HTTP verb.
   */
  class ReverseSchemaAPI {
    def delete: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.SchemaAPI.delete",
      """
      function(tableName) {
      return _wA({method:"DELETE", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/schema"})
      }
   """
      )
    
    def post: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.SchemaAPI.post",
      """
      function(tableName) {
      return _wA({method:"POST", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/schema"})
      }
   """
      )
    
    /**
     * PUT and POST build identical URLs here, as in the scanner routes.
     */
    def put: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.SchemaAPI.put",
      """
      function(tableName) {
      return _wA({method:"PUT", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/schema"})
      }
   """
      )
    
    def get: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.SchemaAPI.get",
      """
      function(tableName) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/schema"})
      }
   """
      )
    
  }

  /**
   * Row routes put the rowspec directly after the table segment, with no fixed word between them.
   */
  class ReverseRowAPI {
    /**
     * Unlike tableName, rowspec is handed to the unbinder without encodeURIComponent. Characters
     * such as "/" or "," in it therefore reach the URL as typed. For example, rowspec "r1/cf:a"
     * adds two path segments, "r1" and "cf:a".
     */
    def delete: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.RowAPI.delete",
      """
      function(tableName,rowspec) {
      return _wA({method:"DELETE", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("rowspec", rowspec)})
      }
   """
      )
    
    def post: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.RowAPI.post",
      """
      function(tableName,rowspec) {
      return _wA({method:"POST", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("rowspec", rowspec)})
      }
   """
      )
    
    def get: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.RowAPI.get",
      """
      function(tableName,rowspec) {
      return _wA({method:"GET", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("rowspec", rowspec)})
      }
   """
      )
    
    /**
     * Same URL shape as delete, post and get. Changing one route's path means editing each of the
     * four strings, since they share no helper.
     */
    def put: JavascriptReverseRoute = 
    JavascriptReverseRoute(
      "belnotec.hbase.controllers.RowAPI.put",
      """
      function(tableName,rowspec) {
      return _wA({method:"PUT", url:"""" + Routes.prefix + (Routes.defaultPrefix) + """" + "api/v1/hbase/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("tableName", encodeURIComponent(tableName)) + "/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("rowspec", rowspec)})
      }
   """
      )
    
  }

}
