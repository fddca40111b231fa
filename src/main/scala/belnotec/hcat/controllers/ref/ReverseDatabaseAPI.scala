/*
 * Describes the database routes as HandlerRef values, each combining a DatabaseAPI action call
 * with its route metadata. Delete, put and get share one path ending in a $db segment and differ
 * only by verb. List uses the bare database path.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package belnotec.hcat.controllers.ref {

  // Handler references for the database routes
  class ReverseDatabaseAPI {

    /**
     * The $db<[^/]+> segment matches one or more characters other than a slash. For example, sales
     * fits, but an empty name or a name like a/b does not.
     */
    def delete(db:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.DatabaseAPI.delete(db),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.DatabaseAPI", "delete", Seq(classOf[String]), "DELETE", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>")
    )

    def put(db:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.DatabaseAPI.put(db),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.DatabaseAPI", "put", Seq(classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>")
    )

    /**
     * Seq() records that the action takes no parameters. This is the only definition in these
     * files whose comment argument holds text rather than an empty string.
     */
    def list(): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.DatabaseAPI.list(),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.DatabaseAPI", "list", Seq(), "GET", " HCatalog/Hive API", Routes.prefix + "api/v1/hcat/ddl/database")
    )

    def get(db:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.DatabaseAPI.get(db),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.DatabaseAPI", "get", Seq(classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>")
    )

  }

}
