/*
 * Builds the GET Call for a table's multi-row read: the table name, escaped as one path segment,
 * followed by '/multiget'.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseMultiRowAPI {

  def get(tableName:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/multiget")
  }

}

}
