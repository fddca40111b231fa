/*
 * Builds Calls for the four HTTP methods on a single row resource. All four share one URL: the
 * escaped table name, a slash, then the raw rowspec. Only the HTTP verb differs between them.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseRowAPI {

  // rowspec may span several path segments, so it is not escaped
  def delete(tableName:String, rowspec:String): Call = {
    // Example: tableName 'users' and rowspec 'r1/cf:a' give a path ending
    // 'api/v1/hbase/users/r1/cf:a'. The slash in rowspec survives, while one in tableName would be
    // encoded.
    Call("DELETE", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/" + implicitly[PathBindable[String]].unbind("rowspec", rowspec))
  }

  def post(tableName:String, rowspec:String): Call = {
    // String unbind returns rowspec unchanged, so the caller must supply it already in path form.
    Call("POST", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/" + implicitly[PathBindable[String]].unbind("rowspec", rowspec))
  }

  def get(tableName:String, rowspec:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/" + implicitly[PathBindable[String]].unbind("rowspec", rowspec))
  }

  def put(tableName:String, rowspec:String): Call = {
    Call("PUT", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/" + implicitly[PathBindable[String]].unbind("rowspec", rowspec))
  }

}

}
