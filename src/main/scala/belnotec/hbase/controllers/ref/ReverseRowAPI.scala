/*
 * Builds handler references for the four per-row routes, one per HTTP verb, each pairing the
 * RowAPI action of the same name with its route metadata. All four share one path pattern and
 * differ only in verb and method name, so the verb alone tells them apart.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the row routes
  class ReverseRowAPI {

    /**
     * The rowspec segment uses .+ rather than [^/]+, so it may contain slashes: for
     * api/v1/hbase/users/r1/cf:a after the prefix, tableName is users and rowspec is r1/cf:a.
     */
    def delete(tableName:String, rowspec:String): _root_.play.api.mvc.HandlerRef[_] = {
      // The parameter class list follows the argument order, tableName then rowspec, and holds two
      // String classes.
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.RowAPI.delete(tableName, rowspec), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.RowAPI", "delete", Seq(classOf[String], classOf[String]), "DELETE", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""")
      )
    }
  
    def post(tableName:String, rowspec:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.RowAPI.post(tableName, rowspec), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.RowAPI", "post", Seq(classOf[String], classOf[String]), "POST", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""")
      )
    }
  
    def get(tableName:String, rowspec:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.RowAPI.get(tableName, rowspec), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.RowAPI", "get", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""")
      )
    }
  
    def put(tableName:String, rowspec:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.RowAPI.put(tableName, rowspec), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.RowAPI", "put", Seq(classOf[String], classOf[String]), "PUT", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""")
      )
    }
  
  }

}
