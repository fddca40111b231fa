package belnotec.hcat.controllers

import belnotec.hcat.models.TablePropertyModel
import org.apache.hive.hcatalog.templeton.TablePropertyDesc
import org.slf4j.{Logger, LoggerFactory}
import play.api.http.{ContentTypes, HeaderNames, Status => HttpStatus}
import play.api.libs.json.{JsError, JsObject, JsSuccess, Json}
import play.api.mvc._

trait PropertyAPI extends BaseAPI with RESTModelCombinators {

  // Ok, Status and the other results come from Controller, so this trait can only be mixed into
  // one.
  this: Controller =>

  override val logger: Logger = LoggerFactory.getLogger(getClass)

  def list(db: String, table: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      val d = new HcatDelegator()
      val jsonString = d.listTableProperties(getDoAsUser(request), db, table)
      val statusCode = getStatusCode(jsonString)
      /* If the status code is a 200, then return the payload; otherwise, return the error response. */
      if (HttpStatus.OK == statusCode) {
        // Keys on the right win in ++, so the path's database and table replace any same-named
        // keys WebHCat returns.
        Ok(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db, "table" -> table))
      } else {
        // The error body must parse as a JSON object, or as[JsObject] throws and the catch below
        // returns a 500 instead.
        Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
      }
    } catch {
      case e: Exception => {
        // Any exception, including a failed check or JSON parse, becomes a 500 carrying the
        // message and exception class.
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
      }
    }
  }

  def get(db: String, table: String, property: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      verifyDdlParam(property, ":property")
      val d = new HcatDelegator()
      val jsonString = d.descTableProperty(getDoAsUser(request), db, table, property)
      val statusCode = getStatusCode(jsonString)
      /* If the status code is a 200, then return the payload; otherwise, return the error response. */
      if (HttpStatus.OK == statusCode) {
        /* The payload needs to be the response that comes from WebHCat plus the database and table names. */
        val jsObj = Json.obj("database" -> db, "table" -> table)
        // There is not always a JSON response to parse.
        if (!jsonString.isEmpty) {
          // Here the order is reversed: WebHCat's keys replace the path's database and table if
          // both are present.
          Ok(jsObj ++ Json.parse(jsonString).as[JsObject])
        } else {
          Ok(jsObj)
        }
      } else {
        Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
      }
    } catch {
      case e: Exception => {
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
      }
    }
  }

  def put(db: String, table: String, property: String) = Action { request =>
    try {
      val payload = request.body.asJson.map {
        json =>
          // The checks run only when the body is JSON, so a non-JSON body gets the "invalid json"
          // 400 without its path segments being checked.
          verifyDdlParam(db, ":db")
          verifyDdlParam(table, ":table")
          verifyDdlParam(property, ":property")
          json.validate[TablePropertyModel](tablePropertyModelReads) match {
            case s: JsSuccess[TablePropertyModel] => {
              // Convert the TablePropertyModel into a TablePropertyDesc.
              val model = s.get
              val desc = new TablePropertyDesc
              // Group and permissions are set only when present in the body; otherwise the
              // descriptor keeps its default fields.
              model.group match {
                case Some(g) => desc.group = g
                case None =>
              }
              model.permissions match {
                case Some(p) => desc.permissions = p
                case None =>
              }
              // The property name always comes from the path; the body supplies only value, group
              // and permissions.
              desc.name = property
              desc.value = model.value
              val d = new HcatDelegator()
              val jsonString = d.addOneTableProperty(getDoAsUser(request), db, table, desc)
              val statusCode = getStatusCode(jsonString)
              // If the status code is a 200, then return the payload; otherwise, return the error response.
              if (HttpStatus.OK == statusCode) {
                  // The payload is the database and table names plus the property name.
                  val jsObj = Json.obj("database" -> db, "table" -> table, "name" -> desc.name)
                  // WebHCat's success body is discarded; only the names are echoed back.
                  Ok(jsObj)
                } else {
                  Status(statusCode)(Json.parse(jsonString).as[JsObject]).withHeaders(HeaderNames.CONTENT_TYPE -> ContentTypes.JSON)
                }
            }
            case e: JsError => {
              BadRequest(Json.toJson(Map("error" -> "cannot get TablePropertyModel from '%s'".format(json.toString))))
            }
          }
      }
      payload.getOrElse(BadRequest(Json.toJson(Map("error" -> "invalid json"))))
    } catch {
      case e: Exception => {
        InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
      }
    }
  }

}

object PropertyAPI extends Controller with PropertyAPI
