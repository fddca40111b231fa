/*
 * Walks one database through create, describe with and without the extended format, listing with
 * and without a pattern, and drop on the HCatalog DDL API. It uses TestApp.call, which needs no
 * HBase.
 */
package belnotec.hcat

import belnotec.TestApp.call
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.test.Helpers._

class DatabaseTest {

  private val databases = "/api/v1/hcat/ddl/database"

  @Test
  def createDescribeListAndDrop(): Unit = {
    val created = call(PUT, s"$databases/salesdb?user.name=alice", Json.obj("comment" -> "sales data", "properties" -> Json.obj("team" -> "sales")))
    // The reply body is the assertion message, so a failure shows the server's error text.
    assertEquals(contentAsString(created), OK, status(created))
    assertEquals(Json.obj("database" -> "salesdb"), contentAsJson(created))

    val desc = contentAsJson(call(GET, s"$databases/salesdb"))
    assertEquals("salesdb", (desc \ "database").as[String])
    assertEquals("sales data", (desc \ "comment").as[String])
    assertTrue((desc \ "location").as[String].endsWith("salesdb.db"))
    // Properties appear under params only when format=extended is asked for.
    assertTrue((desc \ "params").asOpt[Map[String, String]].isEmpty)
    assertEquals(Some(Map("team" -> "sales")), (contentAsJson(call(GET, s"$databases/salesdb?format=extended")) \ "params").asOpt[Map[String, String]])

    // The like pattern uses * as a wildcard and is expected to match salesdb alone.
    assertEquals(Seq("salesdb"), (contentAsJson(call(GET, s"$databases?like=sales*")) \ "databases").as[Seq[String]])
    assertTrue((contentAsJson(call(GET, databases)) \ "databases").as[Seq[String]].contains("default"))

    assertEquals(OK, status(call(DELETE, s"$databases/salesdb")))
    assertEquals(NOT_FOUND, status(call(GET, s"$databases/salesdb")))
  }
}
