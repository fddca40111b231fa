/*
 * Serves HBase table metadata as Play actions, asking the admin from HBaseManager for table names.
 * list gathers every name into a TableListModel and renders it as JSON through
 * TableListModelWrites; exists checks a single name. Exceptions become JSON error bodies instead
 * of escaping the action.
 */
package belnotec.hbase.controllers

import scala.collection.JavaConversions._

import org.apache.hadoop.hbase.rest.model.TableListModel
import org.apache.hadoop.hbase.rest.model.TableModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import play.api.libs.json.Json
import play.api.mvc._
import belnotec.hbase.HBaseManager

trait TableAPI extends Controller
    with RESTModelCombinators {
  this: Controller =>

  override val logger: Logger = LoggerFactory.getLogger(this.getClass)

  def getTableList: TableListModel = {
    val tableList = new TableListModel
    // If there are no tables, the model stays empty and list still answers 200.
    HBaseManager.getAdmin().listTableNames().foreach { tableName =>
      tableList.add(new TableModel(tableName.getNameAsString))
    }
    tableList
  }

  def isExists(tableName: String) = {
    HBaseManager.getAdmin().tableExists(tableName)
  }

  def list = Action { request =>
    try {
      val tableList = getTableList
      Ok(Json.toJson(tableList)(TableListModelWrites))
    } catch {
      case e: Exception => {
        InternalServerError(Json.toJson(Map(
          "error" -> f"${e.getMessage}(${e.getClass})")))
      }
    }
  }

  def exists(tableName: String) = Action { request =>
    try {
      // A table that is present gives a bare 200 with no body.
      if (isExists(tableName)) {
        Ok
      } else {
        NotFound(Json.toJson(Map(
          "error" -> f"${tableName} not found.")))
      }
    } catch {
      // This case sits before the general Exception case, so I/O failures map to 503 rather than
      // 500.
      case e: java.io.IOException => {
        ServiceUnavailable(Json.toJson(Map(
          "error" -> f"service unavailable.")))
      }
      case e: Exception => {
        InternalServerError(Json.toJson(Map(
          "error" -> f"${e.getMessage}(${e.getClass})")))
      }
    }
  }
}

object TableAPI extends Controller
  with TableAPI
