/*
 * Builds Calls for a table's scanner resource. POST and PUT target '/scanner' itself, while GET
 * and DELETE append a scanner id as one more path segment.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseScannerAPI {

  def delete(tableName:String, id:String): Call = {
    // Both tableName and id pass through dynamicString, so a '/' inside either is encoded instead
    // of starting a new segment. For example, id 'a/b' stays a single segment after '/scanner/'.
    Call("DELETE", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/scanner/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
  }

  def post(tableName:String): Call = {
    Call("POST", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/scanner")
  }

  def put(tableName:String): Call = {
    Call("PUT", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/scanner")
  }

  def get(tableName:String, id:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/scanner/" + implicitly[PathBindable[String]].unbind("id", dynamicString(id)))
  }

}

}
