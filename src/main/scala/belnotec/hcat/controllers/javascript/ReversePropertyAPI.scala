/*
 * Builds JavaScript reverse routes for property endpoints under a database and table of the
 * PropertyAPI controller. Each def wraps the action name and a JavaScript function in a
 * JavascriptReverseRoute. When called in the browser, that function hands _wA a method and a URL.
 * The Scala concatenation that places _prefix and _defaultPrefix into the function text runs on
 * every call of the def.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package belnotec.hcat.controllers.javascript {

  class ReversePropertyAPI {

  
    /**
     * Three path arguments are each URI-encoded and then passed to the String PathBindable's
     * javascriptUnbind with their own key ("db", "table", "property"), in that order in the URL.
     */
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PropertyAPI.put",
      """
      function(db,table,property) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/property/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("property", encodeURIComponent(property))})
      }
   """
    )
  
    /**
     * Shares put's URL exactly, so a mismatched method reaches the other action's route.
     */
    def get: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PropertyAPI.get",
      """
      function(db,table,property) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/property/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("property", encodeURIComponent(property))})
      }
   """
    )
  
    /**
     * Lists the properties of one table: only db and table are taken, and the URL ends with the
     * literal "/property" segment.
     */
    def list: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.PropertyAPI.list",
      """
      function(db,table) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table)) + "/property"})
      }
   """
    )
  
  }


}
