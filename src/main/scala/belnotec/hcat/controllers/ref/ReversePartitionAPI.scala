/*
 * Produces HandlerRef values for the partition routes of a table. Each one links a PartitionAPI
 * action call to a HandlerDef carrying the verb, parameter types and a path under Routes.prefix.
 * Delete, put and get address a single partition through three dynamic segments. List addresses
 * all partitions of a table through two.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package belnotec.hcat.controllers.ref {

  // Handler references for the partition routes
  class ReversePartitionAPI {

    /**
     * Worked example: db sales, table orders and partition p1 give a request path of
     * api/v1/hcat/ddl/database/sales/table/orders/partition/p1 after the prefix. Each of the three
     * values fills one [^/]+ segment in order.
     */
    def delete(db:String, table:String, partition:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PartitionAPI.delete(db, table, partition),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PartitionAPI", "delete", Seq(classOf[String], classOf[String], classOf[String]), "DELETE", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>")
    )

    def put(db:String, table:String, partition:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PartitionAPI.put(db, table, partition),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PartitionAPI", "put", Seq(classOf[String], classOf[String], classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>")
    )

    /**
     * The parameter type list must stay in step with the action's argument list. It has three
     * Strings here because the action takes db, table and partition.
     */
    def get(db:String, table:String, partition:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PartitionAPI.get(db, table, partition),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PartitionAPI", "get", Seq(classOf[String], classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>")
    )

    /**
     * Drops the partition segment and its type, leaving a GET on the collection path ending in
     * /partition.
     */
    def list(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PartitionAPI.list(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PartitionAPI", "list", Seq(classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition")
    )

  }

}
