/*
 * Builds handler references for the scanner routes. POST and PUT on the table's scanner path take
 * only the table name, while GET and DELETE add a scanner id segment. Each method pairs the
 * ScannerAPI action with its verb, parameter classes and path pattern.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the scanner routes
  class ReverseScannerAPI {

    /**
     * The id segment matches [^/]+, so it is exactly one path segment: for .../users/scanner/s1
     * the action gets tableName users and id s1.
     */
    def delete(tableName:String, id:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.ScannerAPI.delete(tableName, id), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.ScannerAPI", "delete", Seq(classOf[String], classOf[String]), "DELETE", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>""")
      )
    }
  
    /**
     * Unlike get and delete, this path ends at scanner, so the parameter list holds a single
     * String class.
     */
    def post(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.ScannerAPI.post(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.ScannerAPI", "post", Seq(classOf[String]), "POST", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/scanner""")
      )
    }
  
    def put(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.ScannerAPI.put(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.ScannerAPI", "put", Seq(classOf[String]), "PUT", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/scanner""")
      )
    }
  
    def get(tableName:String, id:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.ScannerAPI.get(tableName, id), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.ScannerAPI", "get", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>""")
      )
    }
  
  }

}
