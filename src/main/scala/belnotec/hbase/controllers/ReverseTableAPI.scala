/*
 * Builds GET Calls for table-level queries: one for a named table's '/exists' path and one for the
 * bare table listing.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseTableAPI {

  def exists(tableName:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/exists")
  }

  def list(): Call = {
    // This path has no table segment and no trailing slash; it ends at 'api/v1/hbase'.
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase")
  }

}

}
