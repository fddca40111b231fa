/*
 * Builds the GET Call for the URL of a table's regions: the table name, escaped as one path
 * segment, followed by '/regions'.
 */
import Routes.{prefix => _prefix, defaultPrefix}
import play.api.mvc._
import play.core.Router.dynamicString

package belnotec.hbase.controllers {

class ReverseRegionAPI {

  def regions(tableName:String): Call = {
    Call("GET", _prefix + defaultPrefix + "api/v1/hbase/" + implicitly[PathBindable[String]].unbind("tableName", dynamicString(tableName)) + "/regions")
  }

}

}
