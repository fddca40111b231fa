/*
 * Tests HCatalog table operations on tables built by Hcat.freshTable: listing, describing,
 * renaming, cloning, dropping, and columns, properties and partitions. Expected values come from
 * Hcat.column and from the columns and partition key that freshTable defines. The lifecycle test
 * chains its steps, so each request depends on the state the previous one left.
 */
package belnotec.hcat

import belnotec.TestApp.call
import belnotec.hcat.Hcat._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.{JsValue, Json}
import play.api.test.Helpers._

class TableTest {

  @Test
  def createListDescribeRenameCloneAndDrop(): Unit = {
    val table = freshTable("tabledb")
    val tables = s"$databases/tabledb/table"
    assertEquals(Json.obj("tables" -> Json.arr("t"), "database" -> "tabledb"), ok(call(GET, tables)))

    val desc = ok(call(GET, table))
    // The plain description lists only the regular columns; partition column dt appears under
    // partitionColumns in the extended form at 509.
    assertEquals(Json.arr(column("id", "int"), column("name", "string", Some("who"))), desc \ "columns")
    assertEquals("t", (desc \ "table").as[String])
    // The location is reported only with format=extended.
    assertTrue((desc \ "location").asOpt[String].isEmpty)

    val extended = ok(call(GET, s"$table?format=extended&user.name=bob"))
    assertEquals(Json.arr(column("dt", "string")), extended \ "partitionColumns")
    assertEquals("MANAGED_TABLE", (extended \ "tableType").as[String])
    assertTrue((extended \ "location").as[String].endsWith("tabledb.db/t"))

    // POST with rename replies with the new name, and the old name no longer resolves.
    assertEquals(Json.obj("database" -> "tabledb", "table" -> "u"), ok(call(POST, s"$table?rename=u")))
    assertEquals(NOT_FOUND, status(call(GET, table)))

    // The path tables/u/like/v clones u as v. external=true makes the clone an EXTERNAL_TABLE with
    // u's columns.
    assertEquals(Json.obj("database" -> "tabledb", "table" -> "v"), ok(call(PUT, s"$tables/u/like/v", Json.obj("external" -> true))))
    val clone = ok(call(GET, s"$tables/v?format=extended"))
    assertEquals("EXTERNAL_TABLE", (clone \ "tableType").as[String])
    assertEquals(desc \ "columns", clone \ "columns")
    // The table list comes back in name order.
    assertEquals(Json.arr("u", "v"), ok(call(GET, tables)) \ "tables")

    assertEquals(Json.obj("database" -> "tabledb", "table" -> "u"), ok(call(DELETE, s"$tables/u")))
    assertEquals(Json.arr("v"), ok(call(GET, tables)) \ "tables")
  }

  @Test
  def columns(): Unit = {
    val table = freshTable("columndb")
    // The column list includes partition column dt after the regular columns.
    assertEquals(Json.arr(column("id", "int"), column("name", "string", Some("who")), column("dt", "string")), ok(call(GET, s"$table/column")) \ "columns")
    assertEquals(Json.obj("column" -> column("name", "string", Some("who"))), ok(call(GET, s"$table/column/name")))

    ok(call(PUT, s"$table/column/price", Json.obj("type" -> "double", "comment" -> "in euro")))
    assertEquals(Json.obj("column" -> column("price", "double", Some("in euro"))), ok(call(GET, s"$table/column/price")))
    // Adding a column that already exists is 409, even with a different type.
    assertEquals(CONFLICT, status(call(PUT, s"$table/column/price", Json.obj("type" -> "int"))))
  }

  @Test
  def properties(): Unit = {
    val table = freshTable("propertydb")
    // The reply names the database, the table and the property that was set.
    assertEquals(Json.obj("database" -> "propertydb", "table" -> "t", "name" -> "owner_team"),
      ok(call(PUT, s"$table/property/owner_team", Json.obj("value" -> "analytics"))))

    val list = ok(call(GET, s"$table/property"))
    assertEquals("analytics", (list \ "properties" \ "owner_team").as[String])
    assertEquals("propertydb", (list \ "database").as[String])
    assertEquals(Json.obj("owner_team" -> "analytics"), ok(call(GET, s"$table/property/owner_team")) \ "property")
  }

  @Test
  def partitions(): Unit = {
    val table = freshTable("partitiondb")
    // A quoted spec value is echoed with its quotes. An unquoted spec at 554 is listed in the same
    // quoted form at 558.
    assertEquals(Json.obj("database" -> "partitiondb", "table" -> "t", "partition" -> "dt='2012-01-01'"),
      ok(call(PUT, s"$table/partition/dt='2012-01-01'", Json.obj())))
    ok(call(PUT, s"$table/partition/dt=2012-01-02", Json.obj()))

    val dayOne = Json.obj("name" -> "dt='2012-01-01'", "values" -> Json.arr(Json.obj("columnName" -> "dt", "columnValue" -> "2012-01-01")))
    val list = (ok(call(GET, s"$table/partition")) \ "partitions").as[Seq[JsValue]]
    assertEquals(Seq("dt='2012-01-01'", "dt='2012-01-02'"), list.map(p => (p \ "name").as[String]))
    assertEquals(dayOne, list.head)

    // An unquoted spec finds the partition that was created with a quoted value.
    val desc = ok(call(GET, s"$table/partition/dt=2012-01-01"))
    assertEquals(dayOne \ "values", desc \ "values")
    assertTrue((desc \ "location").as[String].endsWith("partitiondb.db/t/dt=2012-01-01"))

    // Re-creating a partition is 409 unless ifNotExists is true, as at 566.
    assertEquals(CONFLICT, status(call(PUT, s"$table/partition/dt=2012-01-01", Json.obj())))
    ok(call(PUT, s"$table/partition/dt=2012-01-01", Json.obj("ifNotExists" -> true)))

    ok(call(DELETE, s"$table/partition/dt=2012-01-01"))
    assertEquals(Seq("dt='2012-01-02'"), (ok(call(GET, s"$table/partition")) \ "partitions").as[Seq[JsValue]].map(p => (p \ "name").as[String]))
  }
}
