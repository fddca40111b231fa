/*
 * Builds JavaScript reverse routes for the database endpoints of the DatabaseAPI controller. Each
 * def returns a JavascriptReverseRoute whose JavaScript function passes a method and URL to _wA.
 * The URL starts with _prefix and _defaultPrefix, which are read whenever the def runs.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package belnotec.hcat.controllers.javascript {

  class ReverseDatabaseAPI {

  
    /**
     * delete, put and get all build the same database/{db} URL and differ only in method; db is
     * URI-encoded before the PathBindable unbind function is applied.
     */
    def delete: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.DatabaseAPI.delete",
      """
      function(db) {
      return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db))})
      }
   """
    )
  
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.DatabaseAPI.put",
      """
      function(db) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db))})
      }
   """
    )
  
    /**
     * Takes no arguments, so the URL is fixed apart from the prefixes and has no trailing slash.
     */
    def list: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.DatabaseAPI.list",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database"})
      }
   """
    )
  
    def get: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.DatabaseAPI.get",
      """
      function(db) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db))})
      }
   """
    )
  
  }


}
