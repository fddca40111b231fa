/*
 * Builds JavaScript reverse routes for table endpoints of the TableAPI controller under a named
 * database. Each def returns a JavascriptReverseRoute holding the action name and a JavaScript
 * function that calls _wA with an HTTP method and URL. Apart from list and clonetable, every route
 * targets database/{db}/table/{table}, and only the method differs: DELETE, POST, GET or PUT.
 * Because these are defs, _prefix and _defaultPrefix are concatenated into the function source
 * again each time a route is requested.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router.JavascriptReverseRoute

package belnotec.hcat.controllers.javascript {

  class ReverseTableAPI {

  
    /**
     * Only db is a parameter, and the URL ends at the literal "/table" with nothing after it.
     */
    def list: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.list",
      """
      function(db) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table"})
      }
   """
    )
  
    /**
     * The existing table's name comes after "/table/" and the new name after "/like/". For
     * example, db "d", existingtable "src" and newtable "copy" give database/d/table/src/like/copy
     * with a PUT. Swapping the arguments swaps which table the server treats as existing.
     */
    def clonetable: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.clonetable",
      """
      function(db,existingtable,newtable) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("existingtable", encodeURIComponent(existingtable)) + "/like/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("newtable", encodeURIComponent(newtable))})
      }
   """
    )
  
    /**
     * Each segment is URI-encoded before the PathBindable unbind function runs, so names with
     * spaces or slashes stay one segment.
     */
    def delete: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.delete",
      """
      function(db,table) {
      return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table))})
      }
   """
    )
  
    /**
     * Same URL as get, put and delete; POST is the only difference.
     */
    def post: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.post",
      """
      function(db,table) {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table))})
      }
   """
    )
  
    def get: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.get",
      """
      function(db,table) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table))})
      }
   """
    )
  
    /**
     * Also a PUT, but with two segments, so it cannot collide with clonetable's longer "/like/"
     * path.
     */
    def put: JavascriptReverseRoute = JavascriptReverseRoute(
      "belnotec.hcat.controllers.TableAPI.put",
      """
      function(db,table) {
      return _wA({method:"PUT", url:"""" + _prefix + { _defaultPrefix } + """" + "api/v1/hcat/ddl/database/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("db", encodeURIComponent(db)) + "/table/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("table", encodeURIComponent(table))})
      }
   """
    )
  
  }


}
