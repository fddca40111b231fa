/*
 * Builds Calls for a table's schema resource. Each of the four HTTP methods targets the same path:
 * the escaped table name followed by '/schema'. The verb alone tells them apart.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseSchemaAPI {

  def delete(tableName:String): Call = {
    // Example: delete("t1") yields a DELETE on prefix + defaultPrefix + 'api/v1/hbase/t1/schema'.
    Call("DELETE", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/schema")
  }

  def post(tableName:String): Call = {
    Call("POST", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/schema")
  }

  def put(tableName:String): Call = {
    Call("PUT", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/schema")
  }

  def get(tableName:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/schema")
  }

}

}
