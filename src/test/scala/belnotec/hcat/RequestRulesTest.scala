/*
 * Checks request validation and where table-creation fields end up. The stored table is read back
 * directly from the metastore through HiveMetaStoreClient with a default HiveConf. File
 * permissions are read from the created directories with java.nio, so the warehouse must be on a
 * local POSIX file system.
 */
package belnotec.hcat

import belnotec.TestApp.call
import belnotec.hcat.Hcat._
import org.apache.hadoop.hive.conf.HiveConf
import org.apache.hadoop.hive.metastore.HiveMetaStoreClient
import org.apache.hadoop.hive.metastore.api.Order
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.test.Helpers._

import java.net.URI
import java.nio.file.{Files, Paths}
import java.nio.file.attribute.PosixFilePermissions

import scala.collection.JavaConverters._

class RequestRulesTest {

  @Test
  def badNamesAndMissingRenameAreRefused(): Unit = {
    // A database name beginning with a digit is refused with 500, and the reply text names
    // belnotec.BadParam.
    val badName = call(GET, s"$databases/1db")
    assertEquals(INTERNAL_SERVER_ERROR, status(badName))
    assertTrue(contentAsString(badName).contains("belnotec.BadParam"))
    assertEquals(INTERNAL_SERVER_ERROR, status(call(PUT, s"$databases/rulesdb/table/bad-name", Json.obj())))

    val table = freshTable("rulesdb")
    // POST on a table without a rename parameter is 400, with an exact error object.
    val noRename = call(POST, table)
    assertEquals(BAD_REQUEST, status(noRename))
    assertEquals(Json.obj("error" -> "rename param not found."), contentAsJson(noRename))
  }

  @Test
  def tableBodyReachesTheMetastore(): Unit = {
    freshTable("layoutdb")
    ok(call(PUT, s"$databases/layoutdb/table/sales?user.name=carol", Json.obj(
      "comment" -> "daily sales",
      "columns" -> Json.arr(Json.obj("name" -> "id", "type" -> "bigint"), Json.obj("name" -> "amount", "type" -> "double")),
      "partitionedBy" -> Json.arr(Json.obj("name" -> "dt", "type" -> "string")),
      "clusteredBy" -> Json.obj("columnNames" -> Json.arr("id"),
        "sortedBy" -> Json.arr(Json.obj("columnName" -> "id", "order" -> "DESC")), "numberOfBuckets" -> 4),
      "format" -> Json.obj("storedAs" -> "rcfile", "rowFormat" -> Json.obj("fieldsTerminatedBy" -> "\t")),
      "tableProperties" -> Json.obj("team" -> "finance"))))

    // The client is closed in finally even when getTable throws.
    val client = new HiveMetaStoreClient(new HiveConf())
    val table = try client.getTable("layoutdb", "sales") finally client.close()
    assertEquals("carol", table.getOwner)
    assertEquals(Seq("id" -> "bigint", "amount" -> "double"), table.getSd.getCols.asScala.map(c => c.getName -> c.getType))
    assertEquals(Seq("dt"), table.getPartitionKeys.asScala.map(_.getName))
    assertEquals(Seq("id"), table.getSd.getBucketCols.asScala)
    // The DESC sort order is stored as an Order with order 0.
    assertEquals(Seq(new Order("id", 0)), table.getSd.getSortCols.asScala)
    assertEquals(4, table.getSd.getNumBuckets)
    // storedAs "rcfile" selects RCFileInputFormat, and at 463 fieldsTerminatedBy becomes the serde
    // parameter field.delim.
    assertEquals("org.apache.hadoop.hive.ql.io.RCFileInputFormat", table.getSd.getInputFormat)
    assertEquals("\t", table.getSd.getSerdeInfo.getParameters.get("field.delim"))
    assertEquals("finance", table.getParameters.get("team"))
    // The comment is kept as a table parameter next to the user's own properties.
    assertEquals("daily sales", table.getParameters.get("comment"))

    // An unknown storedAs value is refused with 400.
    assertEquals(BAD_REQUEST, status(call(PUT, s"$databases/layoutdb/table/other", Json.obj("format" -> Json.obj("storedAs" -> "parquetish")))))
  }

  @Test
  def permissionsApplyToTheCreatedDirectory(): Unit = {
    // The database is dropped first so that its directory is created anew, with the requested
    // permissions.
    ok(call(DELETE, s"$databases/permsdb?ifExists=true&option=cascade"))
    ok(call(PUT, s"$databases/permsdb", Json.obj("permissions" -> "rwxr-x---")))
    val location = (ok(call(GET, s"$databases/permsdb")) \ "location").as[String]
    // location is a URI string, so it is parsed before becoming a file path.
    assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get(new URI(location)))))

    ok(call(PUT, s"$databases/permsdb/table/t", Json.obj("permissions" -> "rwx------")))
    val tableLocation = (ok(call(GET, s"$databases/permsdb/table/t?format=extended")) \ "location").as[String]
    assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get(new URI(tableLocation)))))

    // A malformed permission string gives 400, and the next line shows that no table was left
    // behind.
    assertEquals(BAD_REQUEST, status(call(PUT, s"$databases/permsdb/table/u", Json.obj("permissions" -> "rwxbad"))))
    assertEquals(NOT_FOUND, status(call(GET, s"$databases/permsdb/table/u")))
  }
}
