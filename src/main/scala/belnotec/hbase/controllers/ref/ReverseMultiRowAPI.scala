/*
 * Builds a handler reference for the multiget route, pairing the MultiRowAPI.get action for a
 * table with its route metadata: GET verb, one String parameter class and a prefixed path pattern.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the multi-row routes
  class ReverseMultiRowAPI {

    def get(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.MultiRowAPI.get(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.MultiRowAPI", "get", Seq(classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/multiget""")
      )
    }
  
  }

}
