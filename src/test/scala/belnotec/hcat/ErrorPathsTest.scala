/*
 * Checks the status codes the HCatalog API returns for missing, duplicate and invalid objects.
 * Each test sets up its own database with Hcat.freshTable, which first drops any old copy with
 * cascade, so reruns start clean.
 */
package belnotec.hcat

import belnotec.TestApp.call
import belnotec.hcat.Hcat._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.test.Helpers._

class ErrorPathsTest {

  @Test
  def missingObjectsAreNotFound(): Unit = {
    val table = freshTable("missingdb")
    for (path <- Seq(s"$databases/nosuchdb", s"$databases/nosuchdb/table", s"$databases/missingdb/table/nosuchtable",
      s"$table/column/nosuchcolumn", s"$table/partition/dt=nosuchday", s"$table/property/nosuchproperty")) {
      val result = call(GET, path)
      assertEquals(path, NOT_FOUND, status(result))
      // The error body repeats the status as its errorCode.
      assertEquals(NOT_FOUND, (contentAsJson(result) \ "errorCode").as[Int])
    }
  }

  @Test
  def existingDatabaseIsConflict(): Unit = {
    freshTable("twicedb")
    // freshTable has already created twicedb, so this second PUT conflicts.
    assertEquals(CONFLICT, status(call(PUT, s"$databases/twicedb", Json.obj())))
  }

  @Test
  def dropWithAndWithoutIfExists(): Unit = {
    val table = freshTable("dropdb")
    assertEquals(NOT_FOUND, status(call(DELETE, s"$databases/dropdb/table/nosuchtable")))
    // ifExists=true turns a drop of a missing table, partition or database from 404 into 200.
    assertEquals(OK, status(call(DELETE, s"$databases/dropdb/table/nosuchtable?ifExists=true")))
    assertEquals(NOT_FOUND, status(call(DELETE, s"$table/partition/dt=nosuchday")))
    assertEquals(OK, status(call(DELETE, s"$table/partition/dt=nosuchday?ifExists=true")))
    assertEquals(NOT_FOUND, status(call(DELETE, s"$databases/nosuchdb")))
    assertEquals(OK, status(call(DELETE, s"$databases/nosuchdb?ifExists=true")))
  }

  @Test
  def databaseWithTablesIsDroppedOnlyWithCascade(): Unit = {
    freshTable("cascadedb")
    // A database that still holds tables can't be dropped without cascade. The next line shows
    // table t survived the refused drop.
    assertEquals(INTERNAL_SERVER_ERROR, status(call(DELETE, s"$databases/cascadedb")))
    assertEquals(Json.arr("t"), ok(call(GET, s"$databases/cascadedb/table")) \ "tables")
    ok(call(DELETE, s"$databases/cascadedb?option=cascade"))
    assertEquals(NOT_FOUND, status(call(GET, s"$databases/cascadedb")))
  }

  @Test
  def partitionSpecWithUnknownKeyIsBadRequest(): Unit = {
    val table = freshTable("specdb")
    // day is not a partition key of t, whose only key is dt. At 369 the extra key hour is refused
    // the same way.
    assertEquals(BAD_REQUEST, status(call(PUT, s"$table/partition/day=2012-01-01", Json.obj())))
    assertEquals(BAD_REQUEST, status(call(GET, s"$table/partition/dt=2012-01-01,hour=1")))
  }
}
