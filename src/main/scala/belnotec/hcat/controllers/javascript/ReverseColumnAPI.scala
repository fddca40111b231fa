/*
 * Builds JavaScript reverse routes for column endpoints nested under a database and table. Each
 * method returns a Play JavascriptReverseRoute that pairs the ColumnAPI action's name with the
 * source of a JavaScript function. That function calls _wA with an HTTP method and a URL made from
 * _prefix, _defaultPrefix and encoded path segments. The Scala concatenation runs on every call
 * because each member is a def, so the current prefix values are written into the function text at
 * that point.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package belnotec.hcat.controllers.javascript {

  class ReverseColumnAPI {

  
    /**
     * Each argument goes through encodeURIComponent and then through the String PathBindable's
     * javascriptUnbind function, keyed by its parameter name. For example, db "sales", table "t1",
     * column "a b" gives a URL ending in database/sales/table/t1/column/a%20b when that unbind
     * function returns the value unchanged.
     */
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.ColumnAPI.put",
      """
      function(db,table,column) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/column/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("column", encodeURIComponent(column))})
      }
   """
    )
  
    /**
     * Same URL as put, so only the HTTP method tells the two actions apart on the server.
     */
    def get: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.ColumnAPI.get",
      """
      function(db,table,column) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/column/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("column", encodeURIComponent(column))})
      }
   """
    )
  
    /**
     * Takes only db and table, and the URL ends at the bare "/column" segment, with no trailing
     * slash and no column name.
     */
    def list: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.ColumnAPI.list",
      """
      function(db,table) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/column"})
      }
   """
    )
  
  }


}
