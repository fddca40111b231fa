/*
 * Answers an HTTP request with a table's regions as JSON, using the named table's region-to-server
 * map read from the meta table. Each region's id, start key, end key and host:port become one
 * entry in a REST table model, serialized with TableInfoModelWrites. Request counters in
 * HBaseManager metrics rise on entry, then on success or failure.
 */
package belnotec.hbase.controllers

import java.io.IOException

import belnotec.hbase.HBaseManager
import org.apache.hadoop.hbase.TableName
import org.apache.hadoop.hbase.TableNotFoundException
import org.apache.hadoop.hbase.client.MetaScanner
import org.apache.hadoop.hbase.rest.model.TableInfoModel
import org.apache.hadoop.hbase.rest.model.TableRegionModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import play.api.libs.json.Json
import play.api.mvc._
import scala.collection.JavaConverters._

trait RegionAPI extends Controller with RESTModelCombinators  {
  this: Controller =>

  override val logger: Logger = LoggerFactory.getLogger(getClass)

  def regions(tname: String): Action[AnyContent] = Action { request =>
    try {
      HBaseManager.getMetrics().incrementRequests(1)
      val tableName = TableName.valueOf(tname)
      val model = new TableInfoModel(tableName.getNameAsString)
      // The false flag leaves offline regions out of the scan.
      val regions = MetaScanner.allTableRegions(HBaseManager.getConfiguration(), null, tableName, false).entrySet
      for (region <- regions.asScala) {
        val hri = region.getKey
        val addr = region.getValue
        model.add(
          new TableRegionModel(
            tableName.getNameAsString, hri.getRegionId, hri.getStartKey,
            hri.getEndKey, addr.getHostAndPort))
      }
      HBaseManager.getMetrics().incrementSucessfulGetRequests(1)
      Ok(Json.toJson(model)(TableInfoModelWrites))
    } catch {
      // TableNotFoundException extends IOException, so this case must stay above the IOException
      // case or a missing table would return 503 instead of 404.
      case e: TableNotFoundException       => HBaseManager.getMetrics().incrementFailedGetRequests(1); NotFound(Json.toJson(Map("error" -> "%s not found.".format(tname))))
      case e: IOException                  => HBaseManager.getMetrics().incrementFailedGetRequests(1); ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      // The error body carries the exception's message and class.
      case e: Exception                    => HBaseManager.getMetrics().incrementFailedGetRequests(1); InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }
}

/**
 * A concrete singleton gives routes an instance to call.
 */
object RegionAPI extends Controller with RegionAPI
