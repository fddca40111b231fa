/*
 * Play actions that list, describe and add table columns through an HcatDelegator, checking the
 * path parameters before each call. Each action passes the delegator's JSON string to
 * getStatusCode. On 200 it replies Ok with the parsed object; on any other code it sends that
 * status with the same JSON body and an explicit JSON content type. Any exception raised inside an
 * action becomes a 500 whose JSON error holds the message and the exception class.
 */
package belnotec.hcat.controllers

import org.slf4j.{ Logger, LoggerFactory }
import belnotec.hcat.models.ColumnModel
import play.api.http.{ ContentTypes, HeaderNames }
import play.api.libs.json._
import play.api.mvc._

trait ColumnAPI extends BaseAPI with RESTModelCombinators {

  // The self-type lets the trait call Ok, Status and BadRequest; the object at the end supplies
  // Controller.
  this: Controller =>

  override val logger: Logger = LoggerFactory.getLogger(this.getClass)

  def list(db: String, table: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")

      val d = new HcatDelegator()
      val jsonString = d.listColumns(getDoAsUser(request), db, table)
      // The status is read from the delegator's payload, so a delegator error keeps its own code
      // instead of turning into a 500.
      val statusCode = getStatusCode(jsonString)
      if (play.api.http.Status.OK == statusCode)
        Ok(Json.parse(jsonString).as[JsObject])
      else
        Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)

    } catch {
      case e: Exception =>
        // For example, message "x" from an IllegalArgumentException gives {"error":"x(class
        // java.lang.IllegalArgumentException)"}.
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def get(db: String, table: String, column: String) = Action {
    request =>
      try {
        verifyDdlParam(db, ":db")
        verifyDdlParam(table, ":table")
        verifyParam(column, ":column")

        val d = new HcatDelegator()

        val jsonString = d.descOneColumn(getDoAsUser(request), db, table, column)
        val statusCode = getStatusCode(jsonString)
        if (play.api.http.Status.OK == statusCode)
          Ok(Json.parse(jsonString).as[JsObject])
        else
          Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)

      } catch {
        case e: Exception =>
          InternalServerError(
            Json.toJson(
              Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))
            )
          )
      }

  }

  def put(db: String, table: String, column: String) = Action { request =>

    try {
      // A body that is not JSON gives None and a 400, and the parameter checks run only after the
      // body has parsed.
      request.body.asJson.map { json =>
        verifyDdlParam(db, ":db")
        verifyDdlParam(table, ":table")
        verifyParam(column, ":column")

        json.validate[ColumnModel](columnModelReads) match {
          case s: JsSuccess[ColumnModel] => {
            val model = s.get

            val desc = model.toDesc
            verifyParam(desc.`type`, "type")
            // The path column overrides any name given in the body, so the URL decides which
            // column is added.
            desc.name = column

            val d = new HcatDelegator()
            val jsonString = d.addOneColumn(getDoAsUser(request), db, table, desc)
            val statusCode = getStatusCode(jsonString)
            if (play.api.http.Status.OK == statusCode)
              Ok(Json.parse(jsonString).as[JsObject])
            else
              Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)

          }
          // A body that fails ColumnModel validation is echoed back in the 400 message.
          case e: JsError => BadRequest(Json.toJson(Map("error" -> "cannot get ColumnModel from '%s'".format(json.toString()))))
        }
      }.getOrElse {
        BadRequest(Json.toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception =>
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

}

object ColumnAPI extends Controller with ColumnAPI
