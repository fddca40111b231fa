/*
 * Builds HandlerRef values for table property routes. Each pairs a PropertyAPI action call with
 * its route description: class name, method name, String parameter types, verb and a path under
 * Routes.prefix. Put and get target one named property, while list covers all properties of a
 * table.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package belnotec.hcat.controllers.ref {

  // Handler references for the table property routes
  class ReversePropertyAPI {

    /**
     * The property name is taken from the last path segment. That segment cannot contain a slash,
     * so a name with a slash has no route here.
     */
    def put(db:String, table:String, property:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PropertyAPI.put(db, table, property),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PropertyAPI", "put", Seq(classOf[String], classOf[String], classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>")
    )

    def get(db:String, table:String, property:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PropertyAPI.get(db, table, property),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PropertyAPI", "get", Seq(classOf[String], classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>")
    )

    /**
     * Only db and table are route parameters, so the type list has two entries and the path ends
     * at /property.
     */
    def list(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.PropertyAPI.list(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.PropertyAPI", "list", Seq(classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property")
    )

  }

}
