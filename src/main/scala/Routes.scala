/*
 * Maps HTTP requests under api/v1/hbase and api/v1/hcat/ddl to controller actions, and lists the
 * same mappings as text for documentation. Each endpoint has a pair of lazy values: a Route that
 * matches the verb and the full path built by pattern from the current prefix, and an invoker that
 * ties the controller method to a HandlerDef. The routes partial function tries its cases from top
 * to bottom, reads the named path values with fromPath, and passes them to the controller through
 * the matching invoker. The prefix must be set before any route value or defaultPrefix is first
 * read, because each of them keeps the prefix current at that moment.
 */
import play.api.mvc._
import play.core.{DynamicPart, PathPart, PathPattern, StaticPart}
import play.core.Router.{HandlerDef, Route}
import play.core.Router.HandlerInvokerFactory._

/**
 * The forward router: Play loads this object (application.router defaults to Routes) and the
 * reverse routers read prefix and defaultPrefix from it. The row routes match any path below a
 * table, so they come after every other hbase route.
 */
object Routes extends play.core.Router.Routes {

  /**
   * Mount point shared by pattern, handlerDef and documentation. It starts as "/", so with no
   * other setting the routes sit at the root, as in "/api/v1/hbase".
   */
  private var _prefix = "/"

  /**
   * A new prefix only reaches values not yet computed. Each route lazy val and defaultPrefix keep
   * the prefix that was current on their first read, while documentation, being a def, reads the
   * new value on every call. Call this before the first request is routed.
   */
  def setPrefix(prefix: String): Unit = {
    // Only the stored string changes here; route patterns already built are not rebuilt from it.
    _prefix = prefix
  }

  /**
   * Read at evaluation time by each caller, so a route built later sees a later value than one
   * built earlier.
   */
  def prefix: String = _prefix

  /**
   * Separator placed between the prefix and the relative route paths. A prefix of "/" gives "", so
   * the full path is "/api/v1/hbase", while "/app" gives "/", so it becomes "/app/api/v1/hbase".
   * Being lazy, it is computed once from the prefix current at its first read and is not
   * recomputed after setPrefix.
   */
  lazy val defaultPrefix: String = if (Routes.prefix.endsWith("/")) "" else "/"

  /**
   * A one-segment part such as $db<[^/]+> is URL-decoded; a part such as $rowspec<.+> is passed
   * as it comes.
   */
  private def pattern(parts: PathPart*) = PathPattern(StaticPart(Routes.prefix) +: StaticPart(Routes.defaultPrefix) +: parts)

  /**
   * Builds the description that the invoker attaches to the action: this object's class loader, an
   * empty package, the controller and method names, the parameter types, the verb, the route
   * comment and the path.
   */
  private def handlerDef(controller: String, method: String, parameterCount: Int, verb: String, comments: String, path: String) =
    // Every parameter type is String because each route binds only String path values, so
    // parameterCount alone fixes the list; 2 gives Seq(String, String). The path joins prefix and
    // path with no separator, so with prefix "/" it reads
    // "/api/v1/hbase/$tableName<[^/]+>/exists".
    HandlerDef(this.getClass.getClassLoader, "", controller, method, Seq.fill(parameterCount)(classOf[String]), verb, comments, Routes.prefix + path)

  /**
   * Matches only GET on the exact path prefix + defaultPrefix + "api/v1/hbase". The pattern must
   * cover the whole path, so "/api/v1/hbase/users" does not match here and is left to the later
   * cases.
   */
  private[this] lazy val hbase_TableAPI_list0_route = Route("GET", pattern(StaticPart("api/v1/hbase")))
  /**
   * The invoker factory is chosen from the type of TableAPI.list through the imported
   * HandlerInvokerFactory implicits. Its HandlerDef records zero parameters and is the only hbase
   * one with a non-empty comment.
   */
  private[this] lazy val hbase_TableAPI_list0_invoker = createInvoker(
    belnotec.hbase.controllers.TableAPI.list,
    handlerDef("belnotec.hbase.controllers.TableAPI", "list", 0, "GET", """ HBase API""", """api/v1/hbase"""))

  /**
   * tableName is one segment and is URL-decoded, so "/api/v1/hbase/web%20logs/exists" yields "web
   * logs". Since [^/]+ stops at the first slash, a literal "/" can never be part of the name.
   */
  private[this] lazy val hbase_TableAPI_exists1_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/exists")))
  /**
   * The factory is resolved from the result type of exists(String); the HandlerDef records one
   * String parameter to match the single DynamicPart.
   */
  private[this] lazy val hbase_TableAPI_exists1_invoker = createInvoker(
    belnotec.hbase.controllers.TableAPI.exists(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.TableAPI", "exists", 1, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/exists"""))

  /**
   * GET on ".../regions" must be matched before the row catch-all; otherwise the same request
   * would reach RowAPI.get with rowspec "regions".
   */
  private[this] lazy val hbase_RegionAPI_regions2_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/regions")))
  /**
   * Same shape as the exists invoker, with RegionAPI as the target controller.
   */
  private[this] lazy val hbase_RegionAPI_regions2_invoker = createInvoker(
    belnotec.hbase.controllers.RegionAPI.regions(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.RegionAPI", "regions", 1, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/regions"""))

  /**
   * The four schema routes share one path and differ only by verb. Route also compares the request
   * method, so GET, POST, PUT and DELETE each reach their own case.
   */
  private[this] lazy val hbase_SchemaAPI_get3_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/schema")))
  private[this] lazy val hbase_SchemaAPI_get3_invoker = createInvoker(
    belnotec.hbase.controllers.SchemaAPI.get(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.SchemaAPI", "get", 1, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/schema"""))

  /**
   * POST on the schema path maps to SchemaAPI.post; a POST to any other single segment after the
   * table falls through to RowAPI.post instead.
   */
  private[this] lazy val hbase_SchemaAPI_post4_route = Route("POST", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/schema")))
  private[this] lazy val hbase_SchemaAPI_post4_invoker = createInvoker(
    belnotec.hbase.controllers.SchemaAPI.post(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.SchemaAPI", "post", 1, "POST", """""", """api/v1/hbase/$tableName<[^/]+>/schema"""))

  /**
   * PUT on the schema path. If this case sat after the PUT row case, the row case would take it
   * with rowspec "schema".
   */
  private[this] lazy val hbase_SchemaAPI_put5_route = Route("PUT", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/schema")))
  private[this] lazy val hbase_SchemaAPI_put5_invoker = createInvoker(
    belnotec.hbase.controllers.SchemaAPI.put(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.SchemaAPI", "put", 1, "PUT", """""", """api/v1/hbase/$tableName<[^/]+>/schema"""))

  /**
   * DELETE on the schema path goes to SchemaAPI.delete; only the order of cases keeps it apart
   * from RowAPI.delete with rowspec "schema".
   */
  private[this] lazy val hbase_SchemaAPI_delete6_route = Route("DELETE", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/schema")))
  private[this] lazy val hbase_SchemaAPI_delete6_invoker = createInvoker(
    belnotec.hbase.controllers.SchemaAPI.delete(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.SchemaAPI", "delete", 1, "DELETE", """""", """api/v1/hbase/$tableName<[^/]+>/schema"""))

  /**
   * Creating a scanner by POST or PUT uses the bare "/scanner" path, with no id segment after it.
   */
  private[this] lazy val hbase_ScannerAPI_post7_route = Route("POST", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/scanner")))
  private[this] lazy val hbase_ScannerAPI_post7_invoker = createInvoker(
    belnotec.hbase.controllers.ScannerAPI.post(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.ScannerAPI", "post", 1, "POST", """""", """api/v1/hbase/$tableName<[^/]+>/scanner"""))

  /**
   * PUT on the bare scanner path; "/scanner/42" by PUT has no scanner case and reaches RowAPI.put
   * with rowspec "scanner/42".
   */
  private[this] lazy val hbase_ScannerAPI_put8_route = Route("PUT", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/scanner")))
  private[this] lazy val hbase_ScannerAPI_put8_invoker = createInvoker(
    belnotec.hbase.controllers.ScannerAPI.put(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.ScannerAPI", "put", 1, "PUT", """""", """api/v1/hbase/$tableName<[^/]+>/scanner"""))

  /**
   * Reading a scanner takes two decoded segments, so "/api/v1/hbase/t/scanner/42" gives ("t",
   * "42"). GET on "/scanner" without an id has no scanner case and reaches RowAPI.get with rowspec
   * "scanner".
   */
  private[this] lazy val hbase_ScannerAPI_get9_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/scanner/"), DynamicPart("id", """[^/]+""", true)))
  private[this] lazy val hbase_ScannerAPI_get9_invoker = createInvoker(
    belnotec.hbase.controllers.ScannerAPI.get(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.ScannerAPI", "get", 2, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>"""))

  /**
   * DELETE with one id segment maps here. "/scanner/42/x" has three segments after the table, so
   * id cannot match and the request falls to RowAPI.delete with rowspec "scanner/42/x".
   */
  private[this] lazy val hbase_ScannerAPI_delete10_route = Route("DELETE", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/scanner/"), DynamicPart("id", """[^/]+""", true)))
  private[this] lazy val hbase_ScannerAPI_delete10_invoker = createInvoker(
    belnotec.hbase.controllers.ScannerAPI.delete(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.ScannerAPI", "delete", 2, "DELETE", """""", """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>"""))

  /**
   * Only tableName is taken from the path; the router binds nothing from the query string for this
   * route.
   */
  private[this] lazy val hbase_MultiRowAPI_get11_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/multiget")))
  private[this] lazy val hbase_MultiRowAPI_get11_invoker = createInvoker(
    belnotec.hbase.controllers.MultiRowAPI.get(fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.MultiRowAPI", "get", 1, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/multiget"""))

  /**
   * rowspec uses .+, so it spans slashes and stays undecoded: "/api/v1/hbase/t/row1/cf:a" gives
   * rowspec "row1/cf:a", and "r%2F1" stays "r%2F1". Any GET with at least one segment after the
   * table matches this pattern, which is why the earlier hbase cases must keep their positions.
   */
  private[this] lazy val hbase_RowAPI_get12_route = Route("GET", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/"), DynamicPart("rowspec", """.+""", false)))
  /**
   * The HandlerDef records two String parameters, in the order tableName then rowspec.
   */
  private[this] lazy val hbase_RowAPI_get12_invoker = createInvoker(
    belnotec.hbase.controllers.RowAPI.get(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.RowAPI", "get", 2, "GET", """""", """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>"""))

  /**
   * Same catch-all pattern for PUT; it also takes "/t/scanner/42" and "/t/exists" when sent with
   * PUT, since no earlier PUT case matches those paths.
   */
  private[this] lazy val hbase_RowAPI_put13_route = Route("PUT", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/"), DynamicPart("rowspec", """.+""", false)))
  private[this] lazy val hbase_RowAPI_put13_invoker = createInvoker(
    belnotec.hbase.controllers.RowAPI.put(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.RowAPI", "put", 2, "PUT", """""", """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>"""))

  /**
   * POST catch-all. Among the POST routes above only "/schema" and "/scanner" are matched earlier,
   * so every other POST path below a table lands here.
   */
  private[this] lazy val hbase_RowAPI_post14_route = Route("POST", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/"), DynamicPart("rowspec", """.+""", false)))
  private[this] lazy val hbase_RowAPI_post14_invoker = createInvoker(
    belnotec.hbase.controllers.RowAPI.post(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.RowAPI", "post", 2, "POST", """""", """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>"""))

  /**
   * DELETE catch-all, placed after the schema and scanner DELETE cases for the same reason as the
   * other row routes.
   */
  private[this] lazy val hbase_RowAPI_delete15_route = Route("DELETE", pattern(StaticPart("api/v1/hbase/"), DynamicPart("tableName", """[^/]+""", true), StaticPart("/"), DynamicPart("rowspec", """.+""", false)))
  private[this] lazy val hbase_RowAPI_delete15_invoker = createInvoker(
    belnotec.hbase.controllers.RowAPI.delete(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hbase.controllers.RowAPI", "delete", 2, "DELETE", """""", """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>"""))

  /**
   * First hcat route. GET on the bare "api/v1/hcat/ddl/database" maps to DatabaseAPI.list, and its
   * HandlerDef carries the " HCatalog/Hive API" comment.
   */
  private[this] lazy val hcat_DatabaseAPI_list16_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database")))
  private[this] lazy val hcat_DatabaseAPI_list16_invoker = createInvoker(
    belnotec.hcat.controllers.DatabaseAPI.list,
    handlerDef("belnotec.hcat.controllers.DatabaseAPI", "list", 0, "GET", """ HCatalog/Hive API""", """api/v1/hcat/ddl/database"""))

  /**
   * db is one decoded segment, so "/api/v1/hcat/ddl/database/sales" gives db "sales". No hcat
   * pattern has a catch-all part, and no two hcat patterns of the same verb match one path, so the
   * order of the hcat cases does not change which one wins.
   */
  private[this] lazy val hcat_DatabaseAPI_get17_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true)))
  private[this] lazy val hcat_DatabaseAPI_get17_invoker = createInvoker(
    belnotec.hcat.controllers.DatabaseAPI.get(fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.DatabaseAPI", "get", 1, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>"""))

  /**
   * PUT on a single database path; no POST route exists at this level, so a POST to
   * "/database/sales" matches no case in routes.
   */
  private[this] lazy val hcat_DatabaseAPI_put18_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true)))
  private[this] lazy val hcat_DatabaseAPI_put18_invoker = createInvoker(
    belnotec.hcat.controllers.DatabaseAPI.put(fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.DatabaseAPI", "put", 1, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>"""))

  /**
   * DELETE on a database path, with the same single decoded db segment.
   */
  private[this] lazy val hcat_DatabaseAPI_delete19_route = Route("DELETE", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true)))
  private[this] lazy val hcat_DatabaseAPI_delete19_invoker = createInvoker(
    belnotec.hcat.controllers.DatabaseAPI.delete(fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.DatabaseAPI", "delete", 1, "DELETE", """""", """api/v1/hcat/ddl/database/$db<[^/]+>"""))

  /**
   * The static "/table" tail keeps this list route apart from DatabaseAPI.get, whose pattern ends
   * right after db.
   */
  private[this] lazy val hcat_TableAPI_list20_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table")))
  private[this] lazy val hcat_TableAPI_list20_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.list(fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "list", 1, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table"""))

  /**
   * Table routes take both db and table, each one decoded segment, and pass them in that order.
   */
  private[this] lazy val hcat_TableAPI_get21_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true)))
  private[this] lazy val hcat_TableAPI_get21_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.get(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "get", 2, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>"""))

  /**
   * PUT on a table path; "/table/src/like/dst" does not match here because table cannot cover more
   * than one segment.
   */
  private[this] lazy val hcat_TableAPI_put22_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true)))
  private[this] lazy val hcat_TableAPI_put22_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.put(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "put", 2, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>"""))

  /**
   * POST is defined for a single table, unlike at the database level.
   */
  private[this] lazy val hcat_TableAPI_post23_route = Route("POST", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true)))
  private[this] lazy val hcat_TableAPI_post23_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.post(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "post", 2, "POST", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>"""))

  /**
   * DELETE on a table path, bound the same way as get and put.
   */
  private[this] lazy val hcat_TableAPI_delete24_route = Route("DELETE", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true)))
  private[this] lazy val hcat_TableAPI_delete24_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.delete(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "delete", 2, "DELETE", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>"""))

  /**
   * Clone takes three decoded segments: "/database/d/table/src/like/dst" gives ("d", "src",
   * "dst"). Because each part must cover whole segments, this path never matches TableAPI.put, so
   * the two PUT routes coexist in either order.
   */
  private[this] lazy val hcat_TableAPI_clonetable25_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("existingtable", """[^/]+""", true), StaticPart("/like/"), DynamicPart("newtable", """[^/]+""", true)))
  /**
   * The HandlerDef records three String parameters in path order: db, existingtable, newtable.
   */
  private[this] lazy val hcat_TableAPI_clonetable25_invoker = createInvoker(
    belnotec.hcat.controllers.TableAPI.clonetable(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.TableAPI", "clonetable", 3, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$existingtable<[^/]+>/like/$newtable<[^/]+>"""))

  /**
   * Columns are listed from the static "/column" tail after db and table.
   */
  private[this] lazy val hcat_ColumnAPI_list26_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/column")))
  private[this] lazy val hcat_ColumnAPI_list26_invoker = createInvoker(
    belnotec.hcat.controllers.ColumnAPI.list(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.ColumnAPI", "list", 2, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column"""))

  /**
   * A single column adds a third decoded segment; only GET and PUT exist for it, so DELETE on a
   * column path matches no case.
   */
  private[this] lazy val hcat_ColumnAPI_get27_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/column/"), DynamicPart("column", """[^/]+""", true)))
  private[this] lazy val hcat_ColumnAPI_get27_invoker = createInvoker(
    belnotec.hcat.controllers.ColumnAPI.get(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.ColumnAPI", "get", 3, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>"""))

  private[this] lazy val hcat_ColumnAPI_put28_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/column/"), DynamicPart("column", """[^/]+""", true)))
  private[this] lazy val hcat_ColumnAPI_put28_invoker = createInvoker(
    belnotec.hcat.controllers.ColumnAPI.put(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.ColumnAPI", "put", 3, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>"""))

  /**
   * Partition routes follow the column layout: "/partition" lists, and one more segment names a
   * single partition.
   */
  private[this] lazy val hcat_PartitionAPI_list29_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/partition")))
  private[this] lazy val hcat_PartitionAPI_list29_invoker = createInvoker(
    belnotec.hcat.controllers.PartitionAPI.list(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PartitionAPI", "list", 2, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition"""))

  /**
   * partition is one segment, so any value that contains a literal slash cannot match this
   * pattern.
   */
  private[this] lazy val hcat_PartitionAPI_get30_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/partition/"), DynamicPart("partition", """[^/]+""", true)))
  private[this] lazy val hcat_PartitionAPI_get30_invoker = createInvoker(
    belnotec.hcat.controllers.PartitionAPI.get(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PartitionAPI", "get", 3, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>"""))

  private[this] lazy val hcat_PartitionAPI_put31_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/partition/"), DynamicPart("partition", """[^/]+""", true)))
  private[this] lazy val hcat_PartitionAPI_put31_invoker = createInvoker(
    belnotec.hcat.controllers.PartitionAPI.put(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PartitionAPI", "put", 3, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>"""))

  /**
   * Unlike columns and properties, partitions have a DELETE route.
   */
  private[this] lazy val hcat_PartitionAPI_delete32_route = Route("DELETE", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/partition/"), DynamicPart("partition", """[^/]+""", true)))
  private[this] lazy val hcat_PartitionAPI_delete32_invoker = createInvoker(
    belnotec.hcat.controllers.PartitionAPI.delete(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PartitionAPI", "delete", 3, "DELETE", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>"""))

  /**
   * Property routes follow the same layout, with GET for the list and GET and PUT for one
   * property.
   */
  private[this] lazy val hcat_PropertyAPI_list33_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/property")))
  private[this] lazy val hcat_PropertyAPI_list33_invoker = createInvoker(
    belnotec.hcat.controllers.PropertyAPI.list(fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PropertyAPI", "list", 2, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property"""))

  /**
   * property is decoded like the other single-segment parts, so "%20" in the path becomes a space
   * before binding.
   */
  private[this] lazy val hcat_PropertyAPI_get34_route = Route("GET", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/property/"), DynamicPart("property", """[^/]+""", true)))
  private[this] lazy val hcat_PropertyAPI_get34_invoker = createInvoker(
    belnotec.hcat.controllers.PropertyAPI.get(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PropertyAPI", "get", 3, "GET", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>"""))

  private[this] lazy val hcat_PropertyAPI_put35_route = Route("PUT", pattern(StaticPart("api/v1/hcat/ddl/database/"), DynamicPart("db", """[^/]+""", true), StaticPart("/table/"), DynamicPart("table", """[^/]+""", true), StaticPart("/property/"), DynamicPart("property", """[^/]+""", true)))
  private[this] lazy val hcat_PropertyAPI_put35_invoker = createInvoker(
    belnotec.hcat.controllers.PropertyAPI.put(fakeValue[String], fakeValue[String], fakeValue[String]),
    handlerDef("belnotec.hcat.controllers.PropertyAPI", "put", 3, "PUT", """""", """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>"""))

  /**
   * Lists (verb, full path pattern, controller call) for each of the 36 routes, in the same order
   * as the cases below. Being a def, it rebuilds the strings with the current prefix on each call,
   * though defaultPrefix stays fixed after its first read. Nothing links these strings to the
   * Route values, so adding or changing a route means editing both places.
   */
  def documentation: Seq[(String, String, String)] = List(
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase""", """belnotec.hbase.controllers.TableAPI.list()"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/exists""", """belnotec.hbase.controllers.TableAPI.exists(tableName:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/regions""", """belnotec.hbase.controllers.RegionAPI.regions(tableName:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/schema""", """belnotec.hbase.controllers.SchemaAPI.get(tableName:String)"""),
    ("""POST""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/schema""", """belnotec.hbase.controllers.SchemaAPI.post(tableName:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/schema""", """belnotec.hbase.controllers.SchemaAPI.put(tableName:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/schema""", """belnotec.hbase.controllers.SchemaAPI.delete(tableName:String)"""),
    ("""POST""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/scanner""", """belnotec.hbase.controllers.ScannerAPI.post(tableName:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/scanner""", """belnotec.hbase.controllers.ScannerAPI.put(tableName:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>""", """belnotec.hbase.controllers.ScannerAPI.get(tableName:String, id:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/scanner/$id<[^/]+>""", """belnotec.hbase.controllers.ScannerAPI.delete(tableName:String, id:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/multiget""", """belnotec.hbase.controllers.MultiRowAPI.get(tableName:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""", """belnotec.hbase.controllers.RowAPI.get(tableName:String, rowspec:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""", """belnotec.hbase.controllers.RowAPI.put(tableName:String, rowspec:String)"""),
    ("""POST""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""", """belnotec.hbase.controllers.RowAPI.post(tableName:String, rowspec:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hbase/$tableName<[^/]+>/$rowspec<.+>""", """belnotec.hbase.controllers.RowAPI.delete(tableName:String, rowspec:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database""", """belnotec.hcat.controllers.DatabaseAPI.list()"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>""", """belnotec.hcat.controllers.DatabaseAPI.get(db:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>""", """belnotec.hcat.controllers.DatabaseAPI.put(db:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>""", """belnotec.hcat.controllers.DatabaseAPI.delete(db:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table""", """belnotec.hcat.controllers.TableAPI.list(db:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>""", """belnotec.hcat.controllers.TableAPI.get(db:String, table:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>""", """belnotec.hcat.controllers.TableAPI.put(db:String, table:String)"""),
    ("""POST""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>""", """belnotec.hcat.controllers.TableAPI.post(db:String, table:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>""", """belnotec.hcat.controllers.TableAPI.delete(db:String, table:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$existingtable<[^/]+>/like/$newtable<[^/]+>""", """belnotec.hcat.controllers.TableAPI.clonetable(db:String, existingtable:String, newtable:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column""", """belnotec.hcat.controllers.ColumnAPI.list(db:String, table:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>""", """belnotec.hcat.controllers.ColumnAPI.get(db:String, table:String, column:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/column/$column<[^/]+>""", """belnotec.hcat.controllers.ColumnAPI.put(db:String, table:String, column:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition""", """belnotec.hcat.controllers.PartitionAPI.list(db:String, table:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>""", """belnotec.hcat.controllers.PartitionAPI.get(db:String, table:String, partition:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>""", """belnotec.hcat.controllers.PartitionAPI.put(db:String, table:String, partition:String)"""),
    ("""DELETE""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/partition/$partition<[^/]+>""", """belnotec.hcat.controllers.PartitionAPI.delete(db:String, table:String, partition:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property""", """belnotec.hcat.controllers.PropertyAPI.list(db:String, table:String)"""),
    ("""GET""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>""", """belnotec.hcat.controllers.PropertyAPI.get(db:String, table:String, property:String)"""),
    ("""PUT""", prefix + defaultPrefix + """api/v1/hcat/ddl/database/$db<[^/]+>/table/$table<[^/]+>/property/$property<[^/]+>""", """belnotec.hcat.controllers.PropertyAPI.put(db:String, table:String, property:String)""")
  )

  /**
   * Cases are tried from top to bottom, and the first whose verb and path both match wins, so
   * position decides between overlapping patterns such as SchemaAPI and RowAPI. A request matching
   * no case leaves the partial function undefined, so isDefinedAt is false for it.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {
    // Matching evaluates the route lazy val, which fixes its pattern with the prefix current at
    // that moment; params goes unused because list takes no arguments.
    case hbase_TableAPI_list0_route(params) =>
      // call with no parameters builds the handler directly from the invoker.
      call {
        hbase_TableAPI_list0_invoker.call(belnotec.hbase.controllers.TableAPI.list)
      }
    case hbase_TableAPI_exists1_route(params) =>
      // fromPath reads the named value from the matched path. call passes it to the block, or
      // returns a bad-request handler if binding fails, in which case the controller is not
      // invoked.
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        // The controller method runs with the bound name, and the invoker attaches this route's
        // HandlerDef to the resulting action.
        hbase_TableAPI_exists1_invoker.call(belnotec.hbase.controllers.TableAPI.exists(tableName))
      }
    case hbase_RegionAPI_regions2_route(params) =>
      // Same one-parameter binding as exists; the name "tableName" must equal the DynamicPart name
      // in the route, or binding fails on every request.
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_RegionAPI_regions2_invoker.call(belnotec.hbase.controllers.RegionAPI.regions(tableName))
      }
    case hbase_SchemaAPI_get3_route(params) =>
      // The four schema cases bind identically; only the verb in their Route decides which of them
      // runs.
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_SchemaAPI_get3_invoker.call(belnotec.hbase.controllers.SchemaAPI.get(tableName))
      }
    case hbase_SchemaAPI_post4_route(params) =>
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_SchemaAPI_post4_invoker.call(belnotec.hbase.controllers.SchemaAPI.post(tableName))
      }
    case hbase_SchemaAPI_put5_route(params) =>
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_SchemaAPI_put5_invoker.call(belnotec.hbase.controllers.SchemaAPI.put(tableName))
      }
    case hbase_SchemaAPI_delete6_route(params) =>
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_SchemaAPI_delete6_invoker.call(belnotec.hbase.controllers.SchemaAPI.delete(tableName))
      }
    case hbase_ScannerAPI_post7_route(params) =>
      // Scanner creation binds only tableName; POST and PUT reach different controller methods.
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_ScannerAPI_post7_invoker.call(belnotec.hbase.controllers.ScannerAPI.post(tableName))
      }
    case hbase_ScannerAPI_put8_route(params) =>
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_ScannerAPI_put8_invoker.call(belnotec.hbase.controllers.ScannerAPI.put(tableName))
      }
    case hbase_ScannerAPI_get9_route(params) =>
      // Both values are bound before the block runs, and the block receives them in the order they
      // are listed, so (tableName, id) here lines up with ScannerAPI.get(tableName, id).
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("id", None)) { (tableName, id) =>
        hbase_ScannerAPI_get9_invoker.call(belnotec.hbase.controllers.ScannerAPI.get(tableName, id))
      }
    case hbase_ScannerAPI_delete10_route(params) =>
      // Same two bindings as the scanner GET case, sent to ScannerAPI.delete.
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("id", None)) { (tableName, id) =>
        hbase_ScannerAPI_delete10_invoker.call(belnotec.hbase.controllers.ScannerAPI.delete(tableName, id))
      }
    case hbase_MultiRowAPI_get11_route(params) =>
      // Must stay above the RowAPI.get case, or "/t/multiget" would reach RowAPI.get with rowspec
      // "multiget".
      call(params.fromPath[String]("tableName", None)) { (tableName) =>
        hbase_MultiRowAPI_get11_invoker.call(belnotec.hbase.controllers.MultiRowAPI.get(tableName))
      }
    case hbase_RowAPI_get12_route(params) =>
      // rowspec arrives raw, slashes and percent escapes included, since its DynamicPart does not
      // decode; only tableName is decoded.
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("rowspec", None)) { (tableName, rowspec) =>
        hbase_RowAPI_get12_invoker.call(belnotec.hbase.controllers.RowAPI.get(tableName, rowspec))
      }
    case hbase_RowAPI_put13_route(params) =>
      // The PUT row case binds exactly as the GET one, sending both values to RowAPI.put.
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("rowspec", None)) { (tableName, rowspec) =>
        hbase_RowAPI_put13_invoker.call(belnotec.hbase.controllers.RowAPI.put(tableName, rowspec))
      }
    case hbase_RowAPI_post14_route(params) =>
      // POST row case; the schema and scanner POST cases above it catch those two paths first.
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("rowspec", None)) { (tableName, rowspec) =>
        hbase_RowAPI_post14_invoker.call(belnotec.hbase.controllers.RowAPI.post(tableName, rowspec))
      }
    case hbase_RowAPI_delete15_route(params) =>
      // Last hbase case. Any DELETE path with at least one segment after the table that was not
      // caught above ends here.
      call(params.fromPath[String]("tableName", None), params.fromPath[String]("rowspec", None)) { (tableName, rowspec) =>
        hbase_RowAPI_delete15_invoker.call(belnotec.hbase.controllers.RowAPI.delete(tableName, rowspec))
      }
    case hcat_DatabaseAPI_list16_route(params) =>
      // Like the hbase list case, nothing is read from params.
      call {
        hcat_DatabaseAPI_list16_invoker.call(belnotec.hcat.controllers.DatabaseAPI.list)
      }
    case hcat_DatabaseAPI_get17_route(params) =>
      // db is the only bound value for the three database-level cases.
      call(params.fromPath[String]("db", None)) { (db) =>
        hcat_DatabaseAPI_get17_invoker.call(belnotec.hcat.controllers.DatabaseAPI.get(db))
      }
    case hcat_DatabaseAPI_put18_route(params) =>
      call(params.fromPath[String]("db", None)) { (db) =>
        hcat_DatabaseAPI_put18_invoker.call(belnotec.hcat.controllers.DatabaseAPI.put(db))
      }
    case hcat_DatabaseAPI_delete19_route(params) =>
      call(params.fromPath[String]("db", None)) { (db) =>
        hcat_DatabaseAPI_delete19_invoker.call(belnotec.hcat.controllers.DatabaseAPI.delete(db))
      }
    case hcat_TableAPI_list20_route(params) =>
      // The list binds db only; the "/table" tail is static and carries no value.
      call(params.fromPath[String]("db", None)) { (db) =>
        hcat_TableAPI_list20_invoker.call(belnotec.hcat.controllers.TableAPI.list(db))
      }
    case hcat_TableAPI_get21_route(params) =>
      // db and table are bound in path order and passed straight through.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_TableAPI_get21_invoker.call(belnotec.hcat.controllers.TableAPI.get(db, table))
      }
    case hcat_TableAPI_put22_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_TableAPI_put22_invoker.call(belnotec.hcat.controllers.TableAPI.put(db, table))
      }
    case hcat_TableAPI_post23_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_TableAPI_post23_invoker.call(belnotec.hcat.controllers.TableAPI.post(db, table))
      }
    case hcat_TableAPI_delete24_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_TableAPI_delete24_invoker.call(belnotec.hcat.controllers.TableAPI.delete(db, table))
      }
    case hcat_TableAPI_clonetable25_route(params) =>
      // The three values are bound in path order and passed to clonetable as (db, existingtable,
      // newtable). Swapping them in the block would still compile and bind, since all three are
      // Strings.
      call(params.fromPath[String]("db", None), params.fromPath[String]("existingtable", None), params.fromPath[String]("newtable", None)) { (db, existingtable, newtable) =>
        hcat_TableAPI_clonetable25_invoker.call(belnotec.hcat.controllers.TableAPI.clonetable(db, existingtable, newtable))
      }
    case hcat_ColumnAPI_list26_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_ColumnAPI_list26_invoker.call(belnotec.hcat.controllers.ColumnAPI.list(db, table))
      }
    case hcat_ColumnAPI_get27_route(params) =>
      // Three bound values; column comes last, matching the last DynamicPart of the route.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("column", None)) { (db, table, column) =>
        hcat_ColumnAPI_get27_invoker.call(belnotec.hcat.controllers.ColumnAPI.get(db, table, column))
      }
    case hcat_ColumnAPI_put28_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("column", None)) { (db, table, column) =>
        hcat_ColumnAPI_put28_invoker.call(belnotec.hcat.controllers.ColumnAPI.put(db, table, column))
      }
    case hcat_PartitionAPI_list29_route(params) =>
      // Partition list binds db and table only.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_PartitionAPI_list29_invoker.call(belnotec.hcat.controllers.PartitionAPI.list(db, table))
      }
    case hcat_PartitionAPI_get30_route(params) =>
      // Partition get binds three values, the last being the decoded partition segment.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("partition", None)) { (db, table, partition) =>
        hcat_PartitionAPI_get30_invoker.call(belnotec.hcat.controllers.PartitionAPI.get(db, table, partition))
      }
    case hcat_PartitionAPI_put31_route(params) =>
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("partition", None)) { (db, table, partition) =>
        hcat_PartitionAPI_put31_invoker.call(belnotec.hcat.controllers.PartitionAPI.put(db, table, partition))
      }
    case hcat_PartitionAPI_delete32_route(params) =>
      // Partition delete binds the same three values as get and put.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("partition", None)) { (db, table, partition) =>
        hcat_PartitionAPI_delete32_invoker.call(belnotec.hcat.controllers.PartitionAPI.delete(db, table, partition))
      }
    case hcat_PropertyAPI_list33_route(params) =>
      // Property list binds db and table only.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None)) { (db, table) =>
        hcat_PropertyAPI_list33_invoker.call(belnotec.hcat.controllers.PropertyAPI.list(db, table))
      }
    case hcat_PropertyAPI_get34_route(params) =>
      // Property get binds db, table and the decoded property name.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("property", None)) { (db, table, property) =>
        hcat_PropertyAPI_get34_invoker.call(belnotec.hcat.controllers.PropertyAPI.get(db, table, property))
      }
    case hcat_PropertyAPI_put35_route(params) =>
      // Last case of routes; no case after it catches further paths, so any request not matched
      // above leaves routes undefined.
      call(params.fromPath[String]("db", None), params.fromPath[String]("table", None), params.fromPath[String]("property", None)) { (db, table, property) =>
        hcat_PropertyAPI_put35_invoker.call(belnotec.hcat.controllers.PropertyAPI.put(db, table, property))
      }
  }
}
