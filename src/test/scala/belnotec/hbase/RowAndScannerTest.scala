/*
 * Tests the HBase row, multi-row and scanner endpoints through TestApp.hbaseCall, so the
 * in-process HBase starts first. Cells travel as a JSON CellSet: a Row array of key plus a Cell
 * array of column and "$", all base64-encoded. The companion object holds encode and decode
 * helpers and creates the shared table "rows" once, with families cf and cg. Each test uses its
 * own row keys so they don't disturb each other.
 */
package belnotec.hbase

import java.util.Base64

import belnotec.TestApp.hbaseCall
import org.junit.Assert._
import org.junit.{BeforeClass, Test}
import play.api.libs.json.{JsValue, Json}
import play.api.test.Helpers._

object RowAndScannerTest {

  /**
   * UTF-8 bytes to base64; for example "r1" becomes "cjE=".
   */
  def b64(s: String): String = Base64.getEncoder.encodeToString(s.getBytes("UTF-8"))

  /**
   * Inverse of b64. as[String] throws if the value is missing or not a string, which fails the
   * calling test.
   */
  def text(v: JsValue): String = new String(Base64.getDecoder.decode(v.as[String]), "UTF-8")

  /**
   * Builds a one-row CellSet body whose columns are written "family:qualifier".
   */
  def cells(row: String, columnsAndValues: (String, String)*): JsValue = Json.obj("Row" -> Json.arr(Json.obj(
    "key" -> b64(row),
    "Cell" -> columnsAndValues.map { case (c, v) => Json.obj("column" -> b64(c), "$" -> b64(v)) })))

  /** (row, column, value) of each cell in a CellSet reply */
  def triples(json: JsValue): Seq[(String, String, String)] = for {
    // as[Seq] throws on a reply without Row, so an empty or malformed reply fails the test instead
    // of yielding no triples.
    row <- (json \ "Row").as[Seq[JsValue]]
    cell <- (row \ "Cell").as[Seq[JsValue]]
  } yield (text(row \ "key"), text(cell \ "column"), text(cell \ "$"))

  @BeforeClass
  def createTable(): Unit = {
    val schema = Json.obj("name" -> "rows", "ColumnSchema" -> Json.arr(Json.obj("name" -> "cf"), Json.obj("name" -> "cg")))
    assertEquals(CREATED, status(hbaseCall(PUT, "/api/v1/hbase/rows/schema", schema)))
  }
}

class RowAndScannerTest {

  import RowAndScannerTest._

  @Test
  def storeAndReadRowAndCells(): Unit = {
    assertEquals(OK, status(hbaseCall(PUT, "/api/v1/hbase/rows/r1", cells("r1", "cf:a" -> "1", "cf:b" -> "2", "cg:c" -> "3"))))
    // POST adds cf:d next to the cells already stored instead of replacing the row, as the
    // four-cell read below expects.
    assertEquals(OK, status(hbaseCall(POST, "/api/v1/hbase/rows/r1", cells("r1", "cf:d" -> "4"))))

    val row = hbaseCall(GET, "/api/v1/hbase/rows/r1")
    assertEquals(OK, status(row))
    // cg:c was written before cf:d, so this also checks that cells come back sorted by column.
    assertEquals(Seq(("r1", "cf:a", "1"), ("r1", "cf:b", "2"), ("r1", "cf:d", "4"), ("r1", "cg:c", "3")), triples(contentAsJson(row)))

    // The column spec mixes one column (cf:b) with a whole family (cg).
    assertEquals(Seq(("r1", "cf:b", "2"), ("r1", "cg:c", "3")), triples(contentAsJson(hbaseCall(GET, "/api/v1/hbase/rows/r1/cf:b,cg"))))
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/rows/nosuchrow")))
  }

  @Test
  def deleteCellsThenRow(): Unit = {
    assertEquals(OK, status(hbaseCall(PUT, "/api/v1/hbase/rows/d1", cells("d1", "cf:a" -> "1", "cf:b" -> "2", "cg:c" -> "3"))))

    // Deleting one column leaves the rest of its family. The delete at 162 removes a whole family.
    assertEquals(OK, status(hbaseCall(DELETE, "/api/v1/hbase/rows/d1/cf:a")))
    assertEquals(Seq(("d1", "cf:b", "2"), ("d1", "cg:c", "3")), triples(contentAsJson(hbaseCall(GET, "/api/v1/hbase/rows/d1"))))
    assertEquals(OK, status(hbaseCall(DELETE, "/api/v1/hbase/rows/d1/cg")))
    assertEquals(Seq(("d1", "cf:b", "2")), triples(contentAsJson(hbaseCall(GET, "/api/v1/hbase/rows/d1"))))

    assertEquals(OK, status(hbaseCall(DELETE, "/api/v1/hbase/rows/d1")))
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/rows/d1")))
  }

  @Test
  def multiGet(): Unit = {
    assertEquals(OK, status(hbaseCall(PUT, "/api/v1/hbase/rows/m1", cells("m1", "cf:a" -> "x"))))
    assertEquals(OK, status(hbaseCall(PUT, "/api/v1/hbase/rows/m2", cells("m2", "cf:a" -> "y"))))

    // The reply follows the query order, m2 then m1, not row-key order.
    val multi = hbaseCall(GET, "/api/v1/hbase/rows/multiget?row=m2&row=m1")
    assertEquals(OK, status(multi))
    assertEquals(Seq(("m2", "cf:a", "y"), ("m1", "cf:a", "x")), triples(contentAsJson(multi)))
    // A single missing row turns the whole multi-get into 404.
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/rows/multiget?row=m1&row=nosuchrow")))
  }

  @Test
  def scannerWithFilterReadInPagesThenClosed(): Unit = {
    for (i <- 1 to 3) {
      assertEquals(OK, status(hbaseCall(PUT, s"/api/v1/hbase/rows/s$i", cells(s"s$i", "cf:a" -> s"a$i", "cf:b" -> s"b$i"))))
    }
    // The filter is a JSON string nested inside the JSON body. Its prefix value is base64 like the
    // row keys.
    val filter = Json.obj("type" -> "PrefixFilter", "value" -> b64("s")).toString
    val opened = hbaseCall(POST, "/api/v1/hbase/rows/scanner", Json.obj("filter" -> filter, "batch" -> 10))
    assertEquals(CREATED, status(opened))
    val location = header(LOCATION, opened).get
    // The scanner id is the last path segment of the Location header.
    val id = location.substring(location.lastIndexOf('/') + 1)
    val scanner = s"/api/v1/hbase/rows/scanner/$id"

    // n=1: one row a call; c=1: one cell a call
    assertEquals(Seq(("s1", "cf:a", "a1"), ("s1", "cf:b", "b1")), triples(contentAsJson(hbaseCall(GET, s"$scanner?n=1"))))
    // The scanner resumes after row s1. c=1 then yields only s2's first cell, and the next call
    // continues at s2's cf:b.
    assertEquals(Seq(("s2", "cf:a", "a2")), triples(contentAsJson(hbaseCall(GET, s"$scanner?c=1"))))
    assertEquals(Seq(("s2", "cf:b", "b2"), ("s3", "cf:a", "a3"), ("s3", "cf:b", "b3")), triples(contentAsJson(hbaseCall(GET, scanner))))
    // An exhausted scanner answers 204 with no body.
    assertEquals(NO_CONTENT, status(hbaseCall(GET, scanner)))

    assertEquals(OK, status(hbaseCall(DELETE, scanner)))
    assertEquals(NOT_FOUND, status(hbaseCall(GET, scanner)))
  }

  @Test
  def scannerWithUnknownFilterTypeIsBadRequest(): Unit = {
    val filter = Json.obj("type" -> "NoSuchFilter").toString
    // The unknown filter type is refused with 400 when the scanner is created.
    assertEquals(BAD_REQUEST, status(hbaseCall(PUT, "/api/v1/hbase/rows/scanner", Json.obj("filter" -> filter))))
  }

  @Test
  def storeInReadOnlyModeIsForbidden(): Unit = {
    // This Configuration is shared with the running app, so the flag takes effect for the next
    // call. The finally block resets it so later tests can write.
    val conf = HBaseManager.getConfiguration()
    conf.setBoolean("hbase.rest.readonly", true)
    try {
      assertEquals(FORBIDDEN, status(hbaseCall(PUT, "/api/v1/hbase/rows/ro", cells("ro", "cf:a" -> "1"))))
    } finally {
      conf.setBoolean("hbase.rest.readonly", false)
    }
    // The refused write stored nothing.
    assertEquals(NOT_FOUND, status(hbaseCall(GET, "/api/v1/hbase/rows/ro")))
  }
}
