/*
 * Exposes REST actions that list, describe, add and drop partitions of one table by handing each
 * call to an HcatDelegator as the requesting user. Each action checks its path parameters, gets a
 * JSON string back from the delegator and reads an HTTP status from it with getStatusCode. A
 * result of OK builds the action's own reply; any other status passes the delegator's JSON on with
 * that status. An exception anywhere inside an action becomes a 500 reply holding the exception's
 * message and class.
 */
package belnotec.hcat.controllers

import belnotec.hcat.models._
import org.slf4j.LoggerFactory
import play.api.http.{ContentTypes, HeaderNames, Status => HttpStatus}
import play.api.libs.json._
import play.api.mvc._

trait PartitionAPI extends BaseAPI with RESTModelCombinators {
  // The self-type means the trait can only be mixed into a Controller, which supplies Ok, Status,
  // BadRequest and InternalServerError.
  this: Controller =>

  /**
   * The logger is named after the runtime class, so for the object below it takes that object's
   * class name.
   */
  override val logger = LoggerFactory.getLogger(getClass)

  def list(db: String, table: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      val d = new HcatDelegator
      val jsonString = d.listPartitions(getDoAsUser(request), db, table)

      getStatusCode(jsonString) match {
        case status@HttpStatus.OK => Ok(Json.parse(jsonString).as[JsObject])
        // Non-OK statuses are replayed as they are, with the content type set to JSON by hand.
        case status => Status(status)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
      }
    } catch {
      case e: Exception =>
        // Errors from parsing the delegator's string with Json.parse also land here as a 500.
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def get(db: String, table: String, partition: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      verifyParam(partition, ":partition")
      val d = new HcatDelegator
      val jsonString = d.descOnePartition(getDoAsUser(request), db, table, partition)

      getStatusCode(jsonString) match {
        // On success, the database, table and partition from the path are added to the
        // description.
        case status@HttpStatus.OK => Ok(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db, "table" -> table, "partition" -> partition))
        case status => Status(status)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
      }
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def put(db: String, table: String, partition: String) = Action { request =>
    try {
      // A body that is not JSON gets a 400 "invalid json" reply before any parameter is checked.
      request.body.asJson.map { json =>
        verifyDdlParam(db, ":db")
        verifyDdlParam(table, ":table")
        verifyParam(partition, ":partition")

        json.validate[PartitionModel] match {
          case s: JsSuccess[PartitionModel] => {
            val model = s.get
            val desc = model.toDesc
            // The partition from the URL always replaces whatever the body gave.
            desc.partition = partition
            val d = new HcatDelegator
            val jsonString = d.addOnePartition(getDoAsUser(request), db, table, desc)

            getStatusCode(jsonString) match {
              case status@HttpStatus.OK => Ok(Json.obj("database" -> db, "table" -> table, "partition" -> partition))
              case status => Status(status)(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db, "table" -> table, "partition" -> partition)).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
            }
          }
          // The 400 reply repeats the rejected body so the caller can see it.
          case e: JsError => BadRequest(Json.toJson(Map("error" -> "cannot get PartitionModel from '%s'".format(json.toString))))
        }
      }.getOrElse(BadRequest(Json.toJson(Map("error" -> "invalid json"))))
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def delete(db: String, table: String, partition: String) = Action { request =>
    try {
      // toBoolean accepts only true or false in any case, so ifExists=yes throws and gives a 500.
      val ifExists = request.getQueryString("ifExists").map(_.toBoolean).getOrElse(false)
      // A missing group or permissions value is passed to dropPartition as null.
      val group = request.getQueryString("group").getOrElse(null)
      val permissions = request.getQueryString("permissions").getOrElse(null)
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      verifyParam(partition, ":partition")
      val d = new HcatDelegator
      val jsonString = d.dropPartition(getDoAsUser(request), db, table, partition, ifExists, group, permissions)

      getStatusCode(jsonString) match {
        case status@HttpStatus.OK => Ok(Json.obj("database" -> db, "table" -> table, "partition" -> partition))
        case status => Status(status)(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db, "table" -> table, "partition" -> partition)).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
      }
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

}

object PartitionAPI extends Controller with PartitionAPI
