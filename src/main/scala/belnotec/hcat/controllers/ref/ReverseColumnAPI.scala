/*
 * Builds route references for the column actions. Each method pairs a call to the matching
 * ColumnAPI action with a HandlerDef that records the controller class, method name, parameter
 * types, HTTP verb and path pattern. Every path is appended to Routes.prefix.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package belnotec.hcat.controllers.ref {

  // Handler references for the column routes
  class ReverseColumnAPI {

    /**
     * PUT and GET use the same path pattern, and only the verb string tells the two definitions
     * apart. The three classOf[String] entries follow the argument order db, table, column.
     */
    def put(db:String, table:String, column:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.ColumnAPI.put(db, table, column),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.ColumnAPI", "put", Seq(classOf[String], classOf[String], classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>")
    )

    def get(db:String, table:String, column:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.ColumnAPI.get(db, table, column),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.ColumnAPI", "get", Seq(classOf[String], classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>")
    )

    /**
     * The list path stops at /column with no column segment, so only two String parameter types
     * are recorded.
     */
    def list(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.ColumnAPI.list(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.ColumnAPI", "list", Seq(classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column")
    )

  }

}
