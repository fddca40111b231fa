/*
 * Builds handler references for the table-level routes: exists takes a table name segment and a
 * GET on its exists path, while list takes no arguments and maps to the api/v1/hbase root.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the table routes
  class ReverseTableAPI {

    def exists(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.TableAPI.exists(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.TableAPI", "exists", Seq(classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/exists""")
      )
    }
  
    /**
     * Here the comment field holds the text HBase API with a leading space, and the parameter
     * class list is empty to match the no-argument action.
     */
    def list(): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.TableAPI.list(), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.TableAPI", "list", Seq(), "GET", """ HBase API""", _prefix + """api/v1/hbase""")
      )
    }
  
  }

}
