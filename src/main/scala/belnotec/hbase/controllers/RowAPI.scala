/*
 * Play actions that read, write and delete HBase rows named by a REST row spec, answering with
 * JSON. get builds a CellSetModel from the cells a ResultGenerator yields, update turns a JSON
 * CellSetModel body into one batch of Puts, and delete builds a single Delete from the spec. Each
 * action counts the request and its success or failure in the shared HBase metrics, and every
 * HBase exception goes through failure to pick the status.
 */
package belnotec.hbase.controllers

import java.io.IOException

import belnotec.hbase.{HBaseManager, ResultGenerator, RowResultGenerator}
import org.apache.hadoop.hbase.{CellUtil, KeyValue, TableNotFoundException}
import org.apache.hadoop.hbase.client.{Delete, Put}
import org.apache.hadoop.hbase.rest.RowSpec
import org.apache.hadoop.hbase.rest.model.{CellModel, CellSetModel, RowModel}
import org.apache.hadoop.hbase.util.Bytes
import org.slf4j.LoggerFactory
import play.api.libs.json.Json
import play.api.mvc.{Action, AnyContent, Controller, Request, Result}

import scala.collection.JavaConverters._

trait RowAPI extends Controller with RESTModelCombinators {
  this: Controller =>

  override val logger = LoggerFactory.getLogger(this.getClass)

  /**
   * Answers the HBase failures as the other hbase controllers do, counting them with failed.
   */
  private def failure(e: Exception, failed: Int => Unit): Result = {
    failed(1)
    // TableNotFoundException has to be matched before IOException: in HBase it is itself an
    // IOException, and would otherwise be answered with 503.
    e match {
      case e: TableNotFoundException => NotFound(Json.toJson(Map("error" -> "Not found")))
      case e: IOException => ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      case e: Exception => InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def get(tableName: String, rowspec: String) = Action { request =>
    HBaseManager.getMetrics.incrementRequests(1)
    try {
      val spec = new RowSpec(rowspec)
      // A v that is not a number throws NumberFormatException, which the outer catch answers with
      // 500; a v of 0 or less leaves the spec's version count unchanged.
      request.getQueryString("v").map(Integer.parseInt).filter(_ > 0).foreach(spec.setMaxVersions)
      val generator = ResultGenerator.fromRowSpec(tableName, spec, null)
      try {
        val model = new CellSetModel
        var rowModel: RowModel = null
        var cell = generator.next
        // A new RowModel starts whenever the row key changes.
        while (cell != null) {
          // Row keys are byte arrays, so == would compare references; Bytes.equals compares their
          // content.
          if (rowModel == null || !Bytes.equals(rowModel.getKey, CellUtil.cloneRow(cell))) {
            rowModel = new RowModel(CellUtil.cloneRow(cell))
            model.addRow(rowModel)
          }
          rowModel.addCell(new CellModel(CellUtil.cloneFamily(cell), CellUtil.cloneQualifier(cell),
            cell.getTimestamp, CellUtil.cloneValue(cell)))
          cell = generator.next
        }
        // Not one cell came back for the row, columns or versions asked for, so the reply is 404
        // and the get is counted as failed.
        if (rowModel == null) {
          HBaseManager.getMetrics.incrementFailedGetRequests(1)
          NotFound(Json.toJson(Map("error" -> "Not found")))
        } else {
          HBaseManager.getMetrics.incrementSucessfulGetRequests(1)
          Ok(Json.toJson(model)(CellSetModelFormat))
        }
      } finally {
        generator.close()
      }
    } catch {
      case e: Exception => failure(e, HBaseManager.getMetrics.incrementFailedGetRequests)
    }
  }

  /**
   * Stores the cells of the JSON body; each cell's column is family:qualifier.
   */
  private def update(tableName: String, request: Request[AnyContent]): Result = {
    HBaseManager.getMetrics.incrementRequests(1)
    // A read-only server refuses before the body is read; only the request itself has been
    // counted.
    if (HBaseManager.isReadOnly) {
      return Forbidden(Json.toJson(Map("error" -> "Forbidden")))
    }
    try {
      // A body that is not JSON gives None and a 400. JSON of the wrong shape makes as throw,
      // which the catch answers with 500.
      request.body.asJson.map { json =>
        val model = json.as[CellSetModel](CellSetModelFormat)
        val puts = model.getRows.asScala.map { row =>
          val put = new Put(row.getKey)
          for (cell <- row.getCells.asScala) {
            val column = KeyValue.parseColumn(cell.getColumn)
            // For "cf:q" parseColumn gives cf and q; for a bare "cf" the cell is stored under an
            // empty qualifier.
            val qualifier = if (column.length > 1) column(1) else Array.empty[Byte]
            put.add(column(0), qualifier, cell.getTimestamp, cell.getValue)
          }
          put
        }
        val table = HBaseManager.getTable(tableName)
        try {
          // The Puts of all rows go to the table in one call, and the table is closed even when
          // that call throws.
          table.put(puts.asJava)
        } finally {
          table.close()
        }
        HBaseManager.getMetrics.incrementSucessfulPutRequests(1)
        Ok
      }.getOrElse {
        HBaseManager.getMetrics.incrementFailedPutRequests(1)
        BadRequest(Json.toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception => failure(e, HBaseManager.getMetrics.incrementFailedPutRequests)
    }
  }

  /**
   * PUT and POST take the same path through update.
   */
  def put(tableName: String, rowspec: String) = Action { request =>
    update(tableName, request)
  }

  def post(tableName: String, rowspec: String) = Action { request =>
    update(tableName, request)
  }

  /**
   * Deletes the spec's row, or only the families and columns that the spec names.
   */
  def delete(tableName: String, rowspec: String) = Action { request =>
    HBaseManager.getMetrics.incrementRequests(1)
    if (HBaseManager.isReadOnly) {
      Forbidden(Json.toJson(Map("error" -> "Forbidden")))
    } else {
      try {
        val spec = new RowSpec(rowspec)
        val delete = new Delete(spec.getRow)
        // A spec that names no columns leaves the Delete bare, which removes the whole row.
        // deleteColumns removes every version of a named column, not just the newest.
        RowResultGenerator.addColumns(spec, delete.deleteFamily, delete.deleteColumns)
        val table = HBaseManager.getTable(tableName)
        try {
          table.delete(delete)
        } finally {
          table.close()
        }
        HBaseManager.getMetrics.incrementSucessfulDeleteRequests(1)
        Ok
      } catch {
        case e: Exception => failure(e, HBaseManager.getMetrics.incrementFailedDeleteRequests)
      }
    }
  }
}

object RowAPI extends Controller with RowAPI
