/*
 * Answers an HTTP GET for several rows of one HBase table, named by repeated "row" query
 * parameters, with a single JSON cell set. Each key becomes a row spec, capped by the optional "v"
 * version count; the spec's cells are read one by one into a row model, which is added to the set.
 * Shared HBase metrics count each request and its success or failure, and each failure type is
 * mapped to its own HTTP status.
 */
package belnotec.hbase.controllers

import java.io.IOException

import belnotec.hbase.{HBaseManager, ResultGenerator}
import org.apache.hadoop.hbase.CellUtil
import org.apache.hadoop.hbase.rest.RowSpec
import org.apache.hadoop.hbase.rest.model.{CellModel, CellSetModel, RowModel}
import org.slf4j.LoggerFactory
import play.api.libs.json.Json
import play.api.mvc.{Action, Controller}

trait MultiRowAPI extends Controller with RESTModelCombinators {
  this: Controller =>

  override val logger = LoggerFactory.getLogger(this.getClass)

  /**
   * Every value of this repeated parameter is a row key, read in request order, e.g. ?row=a&row=b.
   */
  val ROW_KEYS_PARAM_NAME = "row"

  def get(tableName: String) = Action {
    request => {
      try {
        val params = request.queryString
        val model = new CellSetModel
        val keys = params.get(ROW_KEYS_PARAM_NAME)
        // A missing "v" gives 0, which leaves versions uncapped; a non-numeric value such as "x"
        // throws and becomes the 400 below.
        val versions = request.getQueryString("v") match {
          case Some(v) => Integer.parseInt(v)
          case None => 0
        }

        HBaseManager.getMetrics.incrementRequests(1)
        keys match {
          case None => BadRequest(Json.toJson(Map("error" -> "No row keys")))
          case Some(rowKeys) =>
            for (rowKey <- rowKeys) {
              val rowSpec = new RowSpec(rowKey)
              if (versions > 0) {
                rowSpec.setMaxVersions(versions)
              }

              val generator = ResultGenerator.fromRowSpec(tableName, rowSpec, null)
              // A single empty key stops the whole request with 404 and discards rows already
              // read, so ?row=a&row=missing fails even when a exists.
              if (generator.hasNext == false) throw new NoSuchElementException(rowKey)

              val rowModel = new RowModel(rowKey)
              var cell = generator.next
              // The generator signals its end by returning null.
              while (cell != null) {
                logger.debug("cell = " + cell)
                rowModel.addCell(
                  new CellModel(CellUtil.cloneFamily(cell), CellUtil.cloneQualifier(cell)
                    , cell.getTimestamp, CellUtil.cloneValue(cell)))

                cell = generator.next
              }
              model.addRow(rowModel)
            }
            HBaseManager.getMetrics.incrementSucessfulGetRequests(1)
            Ok(Json.toJson(model)(CellSetModelFormat))
        }
      } catch {
        // IOException, NumberFormatException and a missing row's NoSuchElementException must stay
        // above the generic case, or they would be answered with 500.
        case e: IOException =>
          HBaseManager.getMetrics.incrementFailedGetRequests(1)
          ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
        case e: NumberFormatException =>
          HBaseManager.getMetrics.incrementFailedGetRequests(1)
          BadRequest(Json.toJson(Map("error" -> "Invalid version")))
        case e: NoSuchElementException =>
          HBaseManager.getMetrics.incrementFailedGetRequests(1)
          NotFound(Json.toJson(Map("error" -> "Not found")))
        case e: Exception =>
          HBaseManager.getMetrics.incrementFailedGetRequests(1)
          InternalServerError(Json.toJson(Map("error" -> ("%s(%s)".format(e.getMessage, e.getClass)))))
      }
    }

  }
}

/**
 * Gives routes a concrete controller instance whose get they can call.
 */
object MultiRowAPI extends Controller with MultiRowAPI
