package belnotec.hcat

import belnotec.TestApp.call
import org.junit.Assert.assertEquals
import play.api.libs.json.{JsObject, JsValue, Json}
import play.api.mvc.Result
import play.api.test.Helpers._

import scala.concurrent.Future

/**
 * Requests to the HCatalog API under test.
 */
object Hcat {

  val databases = "/api/v1/hcat/ddl/database"

  def ok(result: Future[Result]): JsValue = {
    assertEquals(contentAsString(result), OK, status(result))
    contentAsJson(result)
  }

  /** A new database db with one table t (columns id int, name string, partitioned by dt). */
  def freshTable(db: String): String = {
    ok(call(DELETE, s"$databases/$db?ifExists=true&option=cascade"))
    ok(call(PUT, s"$databases/$db", Json.obj()))
    ok(call(PUT, s"$databases/$db/table/t", Json.obj(
      "columns" -> Json.arr(Json.obj("name" -> "id", "type" -> "int"), Json.obj("name" -> "name", "type" -> "string", "comment" -> "who")),
      "partitionedBy" -> Json.arr(Json.obj("name" -> "dt", "type" -> "string")))))
    s"$databases/$db/table/t"
  }

  def column(name: String, `type`: String, comment: Option[String] = None): JsObject =
    Json.obj("name" -> name, "type" -> `type`, "comment" -> comment)
}
