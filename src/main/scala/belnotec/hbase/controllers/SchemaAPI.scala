/*
 * Exposes HBase table schemas over a Play REST interface: get reads a table's descriptor and
 * returns it as JSON, post merges column families into an existing table or creates a missing one,
 * put always rebuilds the table from the body, and delete disables and then drops the table. The
 * write paths pass through the three-argument update, which picks either the merging update or
 * replace. Every action first counts a request in the shared HBaseManager metrics and then records
 * one success or failure. Write actions return Forbidden while HBaseManager reports read-only
 * mode.
 */
package belnotec.hbase.controllers

import java.io.IOException
import org.apache.hadoop.hbase.client.HBaseAdmin
import org.apache.hadoop.hbase.rest.model.TableSchemaModel
import org.apache.hadoop.hbase.{HColumnDescriptor, HTableDescriptor, TableExistsException, TableName, TableNotFoundException}
import org.apache.hadoop.hbase.util.Bytes
import org.slf4j.LoggerFactory
import play.api.mvc.{Action, AnyContent, Controller, Result}
import play.api.libs.json._
import scala.collection.JavaConverters._
import scala.util.control.Breaks._
import belnotec.hbase.HBaseManager

/**
 * This provides a Play/REST interface to getting, editing, creating, and deleting
 * hbase table schemas.
 */
trait SchemaAPI extends Controller with RESTModelCombinators {
  this: Controller =>

  /**
   * Overrides the logger declared by RESTModelCombinators so that log lines carry the concrete
   * controller's class name.
   */
  override val logger = LoggerFactory.getLogger(this.getClass())

  /**
   * Get the table schema
   */
  private def getTableSchema(tableName: String) = {
    val table = HBaseManager.getTable(tableName)

    // The table handle is closed in the finally block, so it is released even when reading the
    // descriptor throws.
    try {
      table.getTableDescriptor()
    } finally {
      table.close()
    }
  }

  /**
   * Builds a table descriptor from the model. If the table exists it is
   * modified, otherwise it is created.
   */
  private def replace(tableName: String, name: Array[Byte],
                        model: TableSchemaModel, admin: HBaseAdmin): Result = {
    if (HBaseManager.isReadOnly()) return Forbidden(
      Json.toJson(Map("error" -> "Forbidden")))

    try {
      // Builds a whole new descriptor from the model alone, so families and attributes that are
      // absent from the body are not kept on an existing table.
      val htd = new HTableDescriptor(TableName.valueOf(name))

      model.getAny().entrySet().asScala.foreach(attr => {
        htd.setValue(attr.getKey().getLocalPart(), attr.getValue.toString)})

      model.getColumns().asScala.foreach(family => {
        val hcd = new HColumnDescriptor(family.getName())
        family.getAny().entrySet().asScala.foreach(e => {
          hcd.setValue(e.getKey().getLocalPart(), e.getValue().toString())
        })
        htd.addFamily(hcd)
      })

      // An existing table has to be disabled before modifyTable and is then enabled again. Both
      // branches fall through to Created, so a successful modify also answers 201.
      if (admin.tableExists(name)) {
        admin.disableTable(name)
        admin.modifyTable(name, htd)
        admin.enableTable(name)
        HBaseManager.getMetrics().incrementSucessfulPutRequests(1)
      } else try {
          admin.createTable(htd)
          HBaseManager.getMetrics().incrementSucessfulPutRequests(1)
        } catch {
          // Catches the case where another caller created the table between the tableExists check
          // and createTable; this answers 304 and records no put metric.
          case tee: TableExistsException => {
            return NotModified
          }
        }
        Created
    } catch {
      case ioe: IOException => ServiceUnavailable(
        Json.toJson(Map("error" -> "Service unavailable")))
    }
  }

  /**
   * Handles request to modify an existing schema table.
   */
  private def update(tableName: String, name: Array[Byte], model: TableSchemaModel,
              admin: HBaseAdmin): Result = {
    if (HBaseManager.isReadOnly()) return Forbidden(Json.toJson(Map("error" -> "Forbidden")))
    try {
      // Merges rather than replaces: each family in the model is modified if the current
      // descriptor has it and added otherwise. Families the model leaves out stay untouched.
      val htd = admin.getTableDescriptor(name)
      admin.disableTable(name)
      try {
        model.getColumns().asScala.foreach(family => {
          val hcd = new HColumnDescriptor(family.getName())
          family.getAny().entrySet().asScala.foreach(e => {
            hcd.setValue(e.getKey().getLocalPart(), e.getValue().toString())
          })
          htd.hasFamily(hcd.getName()) match {
            case true => admin.modifyColumn(name, hcd)
            case false => admin.addColumn(name, hcd)
          }
        })
      } catch {
        case ioe: IOException => return ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      } finally {
        // Re-enables the table in the finally block so a failed column change cannot leave it
        // disabled; this runs before the early ServiceUnavailable return takes effect.
        admin.enableTable(tableName)
      }
      HBaseManager.getMetrics().incrementSucessfulPutRequests(1)
      Ok
    } catch {
      case ioe: IOException => ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
    }
  }

  /**
   * Updates the existing table, or replaces it when doReplace is set
   * or the table doesn't exist.
   */
  private def update(tableName: String, model: TableSchemaModel, doReplace: Boolean): Result = {
    try {
      val name = Bytes.toBytes(tableName)
      val admin = HBaseManager.getAdmin()
      if (!doReplace && admin.tableExists(name)) {
        update(tableName, name, model, admin)
      } else {
        replace(tableName, name, model, admin)
      }
    } catch {
      // Catches IOExceptions from getAdmin or tableExists; the helpers catch their own, and those
      // do not count a failed put.
      case ioe: IOException => {
        HBaseManager.getMetrics().incrementFailedPutRequests(1)
        ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      }
    }
  }

  /**
   * Retrieves the schema
   */
  def get(tableName: String) = Action { request =>
    try {
      HBaseManager.getMetrics().incrementRequests(1)
      val tableSchemaModel = new TableSchemaModel(getTableSchema(tableName))
      HBaseManager.getMetrics().incrementSucessfulGetRequests(1)
      Ok(Json.toJson(tableSchemaModel)(TableSchemaModelFormat))
    } catch {
      // This case must come before the IOException case because TableNotFoundException is an
      // IOException subtype, and otherwise a missing table would answer 503 instead of 404.
      case tnfe: TableNotFoundException => {
        HBaseManager.getMetrics().incrementFailedGetRequests(1)
        NotFound(Json.toJson(Map("error" -> "%s not found.".format(tableName))))
      }
      case ioe: IOException => {
        HBaseManager.getMetrics().incrementFailedGetRequests(1)
        ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      }
      case e: Exception => {
        HBaseManager.getMetrics().incrementFailedGetRequests(1)
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage(), e.getClass()))))
      }
    }
  }

  /**
   * Update an entire schema. In this situation we create the table if it doesn't exist
   * and if does exist, we add or modify the column families to the existing table.
   */
  def post(tableName: String) = Action { request =>
    try {
      HBaseManager.getMetrics().incrementRequests(1)
      // asJson is None when the body is not JSON, which leads to 400. A JSON body that does not
      // fit TableSchemaModelFormat makes as throw, and the catch below turns that into 500.
      request.body.asJson.map { json =>
        val model = json.as[TableSchemaModel](TableSchemaModelFormat)
        // doReplace false: an existing table keeps its other families and only gains or changes
        // the ones in the body.
        update(tableName, model, false)
      }.getOrElse {
        HBaseManager.getMetrics().incrementFailedPutRequests(1)
        BadRequest(Json.toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception => {
        HBaseManager.getMetrics().incrementFailedPutRequests(1)
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage(), e.getClass()))))
      }
    }
  }

  /**
   * Update an entire schema. In this situation we both create or replace.
   */
  def put(tableName: String) = Action { request =>
    try {
      HBaseManager.getMetrics().incrementRequests(1)
      request.body.asJson.map { json =>
        val model = json.as[TableSchemaModel](TableSchemaModelFormat)
        // doReplace true: the table is always rebuilt from the body through replace, whether or
        // not it exists.
        update(tableName, model, true)
      }.getOrElse {
        HBaseManager.getMetrics().incrementFailedPutRequests(1)
        BadRequest(Json.toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception => {
        HBaseManager.getMetrics().incrementFailedPutRequests(1)
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage(), e.getClass()))))
      }
    }
  }

  /**
   * Delete the table.
   */
  def delete(tableName: String) = Action { request =>
    try {
      HBaseManager.getMetrics().incrementRequests(1)
      if (HBaseManager.isReadOnly()) Forbidden(Json.toJson(Map("error" -> "Forbidden")))
      else {
        val admin = HBaseManager.getAdmin()

        // The table is disabled before deletion, retrying on failure.
        var success = false
        // The range 0 to 10 is inclusive, so disableTable is tried up to 11 times with no pause
        // between tries. break leaves the loop at the first success.
        breakable {for (attempt <- 0 to 10) {
          try {
            admin.disableTable(tableName)
            success = true
            break
          } catch {
            // Rethrown so that it reaches the outer handler and answers 404 instead of being
            // retried.
            case tnfe: TableNotFoundException => throw tnfe
            case ioe: IOException => success = false
          }
        }}

        if (!success) {
          HBaseManager.getMetrics().incrementFailedDeleteRequests(1)
          ServiceUnavailable(Json.toJson(Map("error" -> "could not disable table")))
        } else {
          // deleteTable only runs after the table has been disabled successfully. An IOException
          // here falls to the outer handler as 503.
          admin.deleteTable(tableName)
          HBaseManager.getMetrics().incrementSucessfulDeleteRequests(1)
          Ok
        }
      }
    } catch {
      case tnfe: TableNotFoundException => {
        HBaseManager.getMetrics().incrementFailedDeleteRequests(1)
        NotFound(Json.toJson(Map("error" -> "%s not found.".format(tableName))))
      }
      case ioe: IOException => {
        HBaseManager.getMetrics().incrementFailedDeleteRequests(1)
        ServiceUnavailable(Json.toJson(Map("error" -> "Unavailable")))
      }
      case e: Exception => {
        HBaseManager.getMetrics().incrementFailedDeleteRequests(1)
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage(), e.getClass()))))
      }
    }
  }
}

/**
 * Concrete controller instance that Play routes can refer to directly.
 */
object SchemaAPI extends Controller with SchemaAPI
