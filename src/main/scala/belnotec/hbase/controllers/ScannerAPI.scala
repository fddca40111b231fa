/*
 * Exposes HBase scanners as a REST resource through a Play controller. post and put parse a JSON
 * ScannerModel, build a ScannerResultGenerator and register it in a shared synchronized map under
 * the generator's ID, then answer 201 with a Location header that points at the new scanner. get
 * looks the scanner up, and doGet pulls cells from its generator into a CellSetModel, bounded by a
 * row limit and a cell limit. delete removes and closes a scanner, and a generator that throws
 * IllegalStateException during a read ends its scanner the same way. Counters on HBaseManager's
 * metrics record each outcome.
 */
package belnotec.hbase.controllers

import java.util

import belnotec.hbase.{HBaseManager, ResultGenerator, ScannerResultGenerator}
import org.apache.hadoop.hbase.{Cell, CellUtil, TableNotFoundException}
import org.apache.hadoop.hbase.rest.RowSpec
import org.apache.hadoop.hbase.rest.model.{CellModel, CellSetModel, RowModel, ScannerModel}
import org.apache.hadoop.hbase.util.Bytes
import play.api.http.HeaderNames
import play.api.libs.json.Json
import play.api.mvc._

import scala.util.control.Breaks._

/**
 * Binds a generator to its table and ID; batch is the cell cap per read that applies when the
 * client sends no c parameter.
 */
case class ScannerInstance(tableName: String,
                           id: String,
                           generator: ResultGenerator,
                           batch: Int) {
}

trait ScannerAPI extends Controller with RESTModelCombinators {
  this: Controller =>

  override val logger = org.slf4j.LoggerFactory.getLogger(this.getClass)

  /**
   * Registry of live scanners keyed by generator ID and shared by all requests; synchronizedMap
   * makes each single get, put or remove thread-safe.
   */
  val scanners = java.util.Collections.synchronizedMap(
    new util.HashMap[String, ScannerInstance]()
  )

  /**
   * Removes and closes in one step; remove returns null for an unknown or already removed ID, so a
   * second delete reports false and closes nothing.
   */
  private def deleteScanner(id: String): Boolean = {
    val instance = scanners.remove(id)
    if (instance != null) {
      instance.generator.close()
      true
    } else {
      false
    }
  }

  /**
   * Read-only mode is checked before any generator is built, so a 403 registers nothing.
   */
  private def update(tableName: String,
                     model: ScannerModel,
                     replace: Boolean,
                     url: String): Result = {
    logger.debug(f"tableName=$tableName%s model=$model%s url=$url%s")
    HBaseManager.getMetrics.incrementRequests(1)
    if (HBaseManager.isReadOnly) {
      return Forbidden(Json.toJson(Map("error" -> "Forbidden")))
    }

    // When the model has no end row, null is passed as the end row.
    val endRow = if (model.hasEndRow) model.getEndRow else null
    val spec =
      new RowSpec(model.getStartRow, endRow,
        model.getColumns, model.getStartTime,
        model.getEndTime, model.getMaxVersions)
    try {
      logger.debug("before filter = " + model.getFilter)
      val filter = ScannerResultGenerator.buildFilterFromModel(model)
      logger.debug("after filter = " + filter)
      val gen =
        new ScannerResultGenerator(tableName, spec, filter,
          model.getCaching)
      val id = gen.getID
      val instance =
        new ScannerInstance(tableName, id, gen, model.getBatch)
      scanners.put(id, instance)
      HBaseManager.getMetrics.incrementSucessfulPutRequests(1)
      Created.withHeaders((HeaderNames.LOCATION, "%s/%s".format(url, id)))
    } catch {
      // Cases are tried in order: a missing table gives 404, other runtime errors give 400 with
      // their message, and any other exception gives 503.
      case e: TableNotFoundException => {
        HBaseManager.getMetrics.incrementFailedPutRequests(1)
        NotFound(Json.toJson(Map("error" -> "Not found")))
      }
      case e: RuntimeException => {
        HBaseManager.getMetrics.incrementFailedPutRequests(1)
        logger.debug("RuntimeException")
        e.printStackTrace()
        BadRequest(Json.toJson(Map("error" -> ("Bad request: %s".format(e.getMessage)))))
      }
      case e: Exception => {
        HBaseManager.getMetrics.incrementFailedPutRequests(1)
        ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      }
    }
  }

  def put(tableName: String) = Action { implicit request =>
    try {
      request.body.asJson.map { json =>
        // json.as throws on a body that does not match the reads; the catch below turns that into
        // a 500 naming the message and exception class.
        val model = json.as[ScannerModel](ScannerModelReads)
        val url = "http://%s%s".format(request.host, request.uri)
        update(tableName, model, true, url)
      }.getOrElse (
        BadRequest(Json.toJson(Map("error" -> "No content to map to Object due to end of input")))
      )
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> f"${e.getMessage}%s(${e.getClass}%s)")))
    }
  }

  def post(tableName: String) = Action { implicit request =>
    try {
      logger.debug("tableName = " + tableName)
      request.body.asJson.map { json =>
        val model = json.as[ScannerModel](ScannerModelReads)
        logger.debug("scanner model = " + model.toString)
        val url = "http://%s%s".format(request.host, request.uri)
        update(tableName, model, false, url)
      }.getOrElse {
        BadRequest(Json.toJson(Map("error" -> "No content to map to Object due to end of input")))
      }
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> f"${e.getMessage}%s(${e.getClass}%s)")))
    }
  }

  def get(tableName: String, id: String) = Action { implicit request =>
    try {
      // n caps rows and c caps cells, and an absent parameter means 0. A non-numeric value throws
      // NumberFormatException, which the catch turns into a 500.
      val maxRows = request.queryString.get("n").map(_.head.toInt).getOrElse(0)
      val maxValues = request.queryString.get("c").map(_.head.toInt).getOrElse(0)

      val instance = scanners.get(id)
      if (instance == null) {
        HBaseManager.getMetrics.incrementFailedGetRequests(1)
        NotFound(Json.toJson(Map("error" -> "Not found")))
      } else {
        doGet(instance, id, maxRows, maxValues)
      }
    } catch {
      case e: Exception =>
        HBaseManager.getMetrics.incrementFailedGetRequests(1)
        InternalServerError(Json.toJson(Map("error" -> f"${e.getMessage}%s(${e.getClass}%s)")))
    }
  }

  private def doGet(instance: ScannerInstance,
                    id: String,
                    _maxRows: Int,
                    maxValues: Int): Result = {
    var maxRows = _maxRows
    HBaseManager.getMetrics.incrementRequests(1)
    if (instance.generator == null) {
      HBaseManager.getMetrics.incrementFailedGetRequests(1)
      return NotFound(Json.toJson(Map("error" -> "Not found")))
    }
    val model = new CellSetModel
    var rowModel: RowModel = null
    var rowKey: Array[Byte] = null
    // count starts at limit and drops by one per cell, so it still equals limit only if no cell
    // has been added yet.
    val limit = if (maxValues > 0) maxValues else instance.batch
    var count: Int = limit
    breakable {
      while (true) {
        var value: Cell = null
        try {
          value = instance.generator.next()
        } catch {
          // A generator in an illegal state ends the scanner: it is removed and closed, and the
          // client gets 410.
          case e: IllegalStateException => {
            if (deleteScanner(id)) {
              HBaseManager.getMetrics.incrementSucessfulDeleteRequests(1)
            } else {
              HBaseManager.getMetrics.incrementFailedDeleteRequests(1)
            }
            HBaseManager.getMetrics.incrementFailedGetRequests(1)
            return Gone(Json.toJson(Map("error" -> "Gone")))
          }
        }
        if (value == null) {
          logger.info("generator exhausted")
          // respond with 204 (No Content) if an empty cell set would be
          // returned
          if (count == limit) {
            logger.debug("return NoContent")
            return NoContent
          }
          break
        }

        // The first cell opens the first row model.
        if (rowKey == null) {
          rowKey = CellUtil.cloneRow(value)
          rowModel = new RowModel(rowKey)
        }

        // Each change of row key is a row boundary, and maxRows counts down at each one. With n=2,
        // the first boundary leaves 1 and the second leaves 0. The cell that starts the third row
        // is then put back for the next read, and the reply holds two rows.
        if (!Bytes.equals(CellUtil.cloneRow(value), rowKey)) {
          if (maxRows > 0) {
            maxRows -= 1
            if (maxRows == 0) {
              instance.generator.putBack(value)
              break
            }
          }
          // A row is added only when the next row starts; the row still open is added after the
          // loop.
          model.addRow(rowModel)
          rowKey = CellUtil.cloneRow(value)
          rowModel = new RowModel(rowKey)
        }
        rowModel
          .addCell(new CellModel(CellUtil.cloneFamily(value),
            CellUtil.cloneQualifier(value), value.getTimestamp,
            CellUtil.cloneValue(value)))
        // With limit 0, count reaches -1 after the first cell and the loop stops, so one cell is
        // returned.
        count -= 1
        if (!(count > 0)) {
          break
        }
      }
    }
    if (rowModel != null) model.addRow(rowModel)
    HBaseManager.getMetrics.incrementSucessfulGetRequests(1)
    // Success is counted only after the cell set is complete; the 204 path returns before this
    // line.
    Ok(Json.toJson(model)(CellSetModelFormat))
  }

  /**
   * Answers 200 whether or not the ID existed; only the metrics tell the two cases apart, and
   * read-only mode answers 403 before anything is removed.
   */
  def delete(tableName: String, id: String) = Action { implicit request =>
    try {
      HBaseManager.getMetrics.incrementRequests(1)
      if (HBaseManager.isReadOnly) {
        Forbidden(Json.toJson(Map("error" -> "Forbidden")))
      } else {
        if (deleteScanner(id)) {
          HBaseManager.getMetrics.incrementSucessfulDeleteRequests(1)
        } else {
          HBaseManager.getMetrics.incrementFailedDeleteRequests(1)
        }
        Ok
      }
    } catch {
      case e: Exception =>
        HBaseManager.getMetrics.incrementFailedDeleteRequests(1)
        InternalServerError(Json.toJson(Map("error" -> f"${e.getMessage}%s(${e.getClass}%s)")))
    }
  }
}

/**
 * Singleton instance that routes bind to; it shares the scanner map for all requests.
 */
object ScannerAPI extends Controller with ScannerAPI {
}
