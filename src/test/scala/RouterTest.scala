/*
 * Checks that the generated router and its reverse routes agree. Each reverse-route Call is paired
 * with a HandlerRef built from the same arguments. The Call's verb and URL become a FakeRequest,
 * which Routes.handlerFor resolves. The tags that handler puts on the request are then compared
 * with the Call's verb and the ref's symbol. A second test renders a JavaScript router for two
 * actions and looks for expected fragments in the script.
 */
import org.junit.Assert._
import org.junit.Test
import belnotec.hbase.controllers.{routes => hbase}
import belnotec.hcat.controllers.{routes => hcat}
import play.api.mvc.{Call, Handler, HandlerRef, RequestHeader, RequestTaggingHandler}
import play.api.Routes.{ROUTE_ACTION_METHOD, ROUTE_CONTROLLER, ROUTE_VERB}
import play.api.test.FakeRequest

class RouterTest {

  /** verb, path pattern, controller and method that a routed handler tags a request with */
  private def tags(handler: Handler, request: RequestHeader) = handler.asInstanceOf[RequestTaggingHandler].tagRequest(request).tags

  @Test
  def reverseRoutesAreAnsweredByTheirHandlers(): Unit = {
    // Arguments such as "r1/cf:a,cf:b" hold '/', ':' and ',', so the URL the reverse route builds
    // must still route back to the same action.
    val routed: Seq[(Call, HandlerRef[_])] = Seq(
      hbase.TableAPI.list() -> hbase.ref.TableAPI.list(),
      hbase.TableAPI.exists("t") -> hbase.ref.TableAPI.exists("t"),
      hbase.SchemaAPI.delete("t") -> hbase.ref.SchemaAPI.delete("t"),
      hbase.ScannerAPI.put("t") -> hbase.ref.ScannerAPI.put("t"),
      hbase.ScannerAPI.get("t", "42") -> hbase.ref.ScannerAPI.get("t", "42"),
      hbase.MultiRowAPI.get("t") -> hbase.ref.MultiRowAPI.get("t"),
      hbase.RowAPI.get("t", "r1/cf:a,cf:b") -> hbase.ref.RowAPI.get("t", "r1/cf:a,cf:b"),
      hcat.DatabaseAPI.list() -> hcat.ref.DatabaseAPI.list(),
      hcat.DatabaseAPI.delete("db") -> hcat.ref.DatabaseAPI.delete("db"),
      hcat.TableAPI.post("db", "t") -> hcat.ref.TableAPI.post("db", "t"),
      hcat.TableAPI.clonetable("db", "a", "b") -> hcat.ref.TableAPI.clonetable("db", "a", "b"),
      hcat.ColumnAPI.list("db", "t") -> hcat.ref.ColumnAPI.list("db", "t"),
      hcat.PartitionAPI.put("db", "t", "dt=1") -> hcat.ref.PartitionAPI.put("db", "t", "dt=1"),
      hcat.PropertyAPI.get("db", "t", "p") -> hcat.ref.PropertyAPI.get("db", "t", "p"))
    for ((call, ref) <- routed) {
      val request = FakeRequest(call.method, call.url)
      // Inside the loop this shadows the outer sequence. Calling get on the Option fails the test
      // with an exception when no route matches.
      val routed = tags(Routes.handlerFor(request).get, request)
      assertEquals(call.method, routed(ROUTE_VERB))
      // ref.sym starts with "controller.method(", so only the controller and action are compared,
      // not the argument values.
      assertTrue(call + " " + ref.sym, ref.sym.startsWith(routed(ROUTE_CONTROLLER) + "." + routed(ROUTE_ACTION_METHOD) + "("))
    }
    // The same URL with a verb no route declares must resolve to None.
    assertEquals(None, Routes.handlerFor(FakeRequest("PATCH", hbase.TableAPI.list().url)))
  }

  @Test
  def javascriptRouterRenders(): Unit = {
    val script = play.api.Routes.javascriptRouter("jsRoutes")(
      hbase.javascript.ScannerAPI.get, hcat.javascript.ColumnAPI.put)(FakeRequest()).body
    assertTrue(script, script.contains("belnotec.hbase.controllers.ScannerAPI.get"))
    // The expected text is the script's path concatenation, with the leading "/" joined to the
    // hcat database prefix.
    assertTrue(script, script.contains("\"/\" + \"api/v1/hcat/ddl/database/\""))
  }
}
