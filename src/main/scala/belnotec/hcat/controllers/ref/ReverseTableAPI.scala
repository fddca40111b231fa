/*
 * Collects route references for the table actions, each a HandlerRef joining a TableAPI action
 * call to a HandlerDef with verb, parameter types and a path under Routes.prefix. Delete, post,
 * get and put share the path of a single table and are told apart only by verb. List and
 * clonetable use their own paths.
 */
import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

package belnotec.hcat.controllers.ref {

  // Handler references for the table routes
  class ReverseTableAPI {

    /**
     * Lists tables of one database, so the path ends at /table and a single String type is
     * recorded.
     */
    def list(db:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.list(db),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "list", Seq(classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table")
    )

    /**
     * The existing table's name sits before /like/ and the new table's name after it. For example,
     * .../table/orders/like/orders_copy binds existingtable to orders and newtable to orders_copy,
     * and that order matches the three recorded String types.
     */
    def clonetable(db:String, existingtable:String, newtable:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.clonetable(db, existingtable, newtable),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "clonetable", Seq(classOf[String], classOf[String], classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$existingtable<[^/]+>/like/$newtable<[^/]+>")
    )

    /**
     * Matches the same path as post, get and put below, so DELETE is the only value separating
     * this definition from them.
     */
    def delete(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.delete(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "delete", Seq(classOf[String], classOf[String]), "DELETE", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>")
    )

    /**
     * POST on a table path, recording db and table as its two String parameters.
     */
    def post(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.post(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "post", Seq(classOf[String], classOf[String]), "POST", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>")
    )

    /**
     * The GET definition for one table shares its path with the table PUT below.
     */
    def get(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.get(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "get", Seq(classOf[String], classOf[String]), "GET", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>")
    )

    /**
     * PUT on the table path itself, which differs from clonetable's PUT because that path
     * continues with /like/ and a second name.
     */
    def put(db:String, table:String): HandlerRef[_] = new HandlerRef(
      belnotec.hcat.controllers.TableAPI.put(db, table),
      new HandlerDef(this.getClass.getClassLoader, "", "belnotec.hcat.controllers.TableAPI", "put", Seq(classOf[String], classOf[String]), "PUT", "", Routes.prefix + "api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>")
    )

  }

}
