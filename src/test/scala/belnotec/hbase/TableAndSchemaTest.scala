/*
 * Tests the HBase table endpoints: listing, existence and regions, then a schema's create, merge,
 * replace and delete. Calls go through TestApp.hbaseCall against the in-process HBase. Schemas are
 * JSON objects holding a table name and a ColumnSchema array. Each test uses its own table name.
 */
package belnotec.hbase

import belnotec.TestApp.hbaseCall
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.test.Helpers._

class TableAndSchemaTest {

  /**
   * VERSIONS is sent as a number, but the schema read back at 256 reports it as the string "3".
   */
  private val schema = Json.obj("name" -> "schematest", "ColumnSchema" -> Json.arr(Json.obj("name" -> "cf", "VERSIONS" -> 3)))

  @Test
  def tableListExistsAndRegions(): Unit = {
    assertEquals(CREATED, status(hbaseCall(PUT, "/api/v1/hbase/listed/schema", Json.obj("name" -> "listed", "ColumnSchema" -> Json.arr(Json.obj("name" -> "cf"))))))

    val list = hbaseCall(GET, "/api/v1/hbase")
    assertEquals(OK, status(list))
    // The list holds every table the run has created, so the check is for containment, not
    // equality.
    assertTrue((contentAsJson(list) \ "table").as[Seq[Map[String, String]]].contains(Map("name" -> "listed")))

    assertEquals(OK, status(hbaseCall(GET, "/api/v1/hbase/listed/exists")))
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/missing/exists")))

    val regions = hbaseCall(GET, "/api/v1/hbase/listed/regions")
    assertEquals(OK, status(regions))
    assertEquals("listed", (contentAsJson(regions) \ "name").as[String])
    // A freshly created table is expected to have exactly one region.
    assertEquals(1, (contentAsJson(regions) \ "Region").as[Seq[Map[String, play.api.libs.json.JsValue]]].size)
  }

  @Test
  def schemaCreateMergeReplaceAndDelete(): Unit = {
    // PUT on a table that does not exist yet creates it and answers 201.
    assertEquals(CREATED, status(hbaseCall(PUT, "/api/v1/hbase/schematest/schema", schema)))
    val created = contentAsJson(hbaseCall(GET, "/api/v1/hbase/schematest/schema"))
    assertEquals("schematest", (created \ "name").as[String])
    assertEquals(Seq("cf"), (created \ "ColumnSchema").as[Seq[Map[String, String]]].map(_("name")))
    assertEquals("3", ((created \ "ColumnSchema")(0) \ "VERSIONS").as[String])

    // POST merges: cf stays, cf2 is added
    val merge = Json.obj("name" -> "schematest", "ColumnSchema" -> Json.arr(Json.obj("name" -> "cf2")))
    val conf = HBaseManager.getConfiguration()
    // This read-only flag is shared with the app, as in RowAndScannerTest. The finally block reset
    // lets the merge at 267 succeed.
    conf.setBoolean("hbase.rest.readonly", true)
    try {
      assertEquals(FORBIDDEN, status(hbaseCall(POST, "/api/v1/hbase/schematest/schema", merge)))
    } finally {
      conf.setBoolean("hbase.rest.readonly", false)
    }
    assertEquals(OK, status(hbaseCall(POST, "/api/v1/hbase/schematest/schema", merge)))
    val merged = contentAsJson(hbaseCall(GET, "/api/v1/hbase/schematest/schema"))
    assertEquals(Seq("cf", "cf2"), (merged \ "ColumnSchema").as[Seq[Map[String, String]]].map(_("name")))

    // PUT replaces: only cf3 is left
    val replace = Json.obj("name" -> "schematest", "ColumnSchema" -> Json.arr(Json.obj("name" -> "cf3")))
    // PUT on an existing table still answers 201, and it replaces the column families instead of
    // merging them.
    assertEquals(CREATED, status(hbaseCall(PUT, "/api/v1/hbase/schematest/schema", replace)))
    val replaced = contentAsJson(hbaseCall(GET, "/api/v1/hbase/schematest/schema"))
    assertEquals(Seq("cf3"), (replaced \ "ColumnSchema").as[Seq[Map[String, String]]].map(_("name")))

    assertEquals(OK, status(hbaseCall(DELETE, "/api/v1/hbase/schematest/schema")))
    // After the delete, schema, exists and a second delete all answer 404.
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/schematest/schema")))
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/schematest/exists")))
    assertEquals(NOT_FOUND, status(hbaseCall(DELETE, "/api/v1/hbase/schematest/schema")))
  }
}
