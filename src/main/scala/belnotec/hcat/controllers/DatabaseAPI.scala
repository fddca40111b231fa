/*
 * Exposes HCatalog database operations as Play actions for listing, describing, creating and
 * dropping databases. Each action reads path and query values, creates a fresh HcatDelegator, and
 * passes it the doAs user from getDoAsUser plus the request values; the delegator returns a JSON
 * string. getStatusCode reads the outcome from that string: when it is OK the client gets a 200
 * reply, otherwise the delegator's JSON is relayed with that status. Any exception in an action
 * becomes a 500 reply with an error message.
 */
package belnotec.hcat.controllers

import belnotec.hcat.models.DatabaseModel
import org.apache.hive.hcatalog.templeton.tool.TempletonUtils
import org.slf4j.{Logger, LoggerFactory}
import play.api.libs.json.{JsError, JsObject, JsSuccess, Json}
import play.api.mvc.{Action, AnyContent, Controller}

trait DatabaseAPI extends BaseAPI with RESTModelCombinators {
  this: Controller =>

  /**
   * Overrides the BaseAPI logger; getClass names it after the runtime class, so the companion
   * object logs under DatabaseAPI$.
   */
  override val logger: Logger = LoggerFactory.getLogger(getClass)

  def list: Action[AnyContent] = Action { request =>
    try {
      // Uses only the first "like" value and falls back to "*" when it is absent, so ?like=sales*
      // passes "sales*" to the delegator.
      val dbPattern = request.queryString.get("like").flatMap(_.headOption).getOrElse("*")

      val d = new HcatDelegator()
      val jsonString = d.listDatabases(getDoAsUser(request), dbPattern)

      val statusCode = getStatusCode(jsonString)
      if (OK == statusCode) {
        Ok(Json.parse(jsonString).as[JsObject])
      } else {
        // The Content-Type header is set explicitly so that error replies carry the JSON type just
        // as the Ok branch does.
        Status(statusCode)(Json.parse(jsonString)
          .as[JsObject])
          .withHeaders(CONTENT_TYPE -> JSON)
      }
    } catch {
      // Error text is message then class, e.g. "boom(class java.lang.IllegalStateException)".
      case e: Exception => InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def get(db: String) = Action { request =>
    try {
      verifyDdlParam(db, ":db")
      // Format stays null when absent; only the exact string "extended" asks for the extended
      // description, so "EXTENDED" does not.
      val format = request.queryString.get("format").flatMap(_.headOption).getOrElse(null)

      val d = new HcatDelegator()
      val jsonString = d.descDatabase(getDoAsUser(request), db, "extended".equals(format))

      val statusCode = getStatusCode(jsonString)
      if (OK == statusCode) {
        Ok(Json.parse(jsonString).as[JsObject])
      } else {
        Status(statusCode)(Json.parse(jsonString)
          .as[JsObject])
          .withHeaders(CONTENT_TYPE -> JSON)
      }
    } catch {
      case e: Exception => InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def put(db: String) = Action { request =>
    try {
      // A body that is not JSON gives None and a 400 "invalid json" reply before the db name is
      // ever checked.
      request.body.asJson.map { json =>
        verifyDdlParam(db, ":db")
        json.validate[DatabaseModel] match {
          case s: JsSuccess[DatabaseModel] => {
            val dbm = s.get
            val desc = dbm.toDesc
            // The db name from the path replaces any database name that the body's model carried.
            desc.database = db
            val d = new HcatDelegator()
            val jsonString = d.createDatabase(getDoAsUser(request), desc)
            val statusCode = getStatusCode(jsonString)
            if (OK == statusCode) {
              // On success the reply echoes only the db name and drops the delegator's JSON.
              Ok(Json.obj("database" -> db))
            } else {
              Status(statusCode)(Json.parse(jsonString)
                .as[JsObject])
                .withHeaders(CONTENT_TYPE -> JSON)
            }
          }
          case e: JsError => BadRequest(Json.toJson(Map("error" -> "cannot get DatabaseModel from '%s'".format(json.toString))))
        }
      }.getOrElse {
        BadRequest(Json.toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception => InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  def delete(db: String) = Action { request =>
    try {
      val option = request.queryString.get("option").flatMap(_.headOption).getOrElse(null)
      // toBoolean throws on anything other than true or false, ignoring case, so ?ifExists=yes
      // ends up as a 500 reply from the catch block.
      val ifExists = request.queryString.get("ifExists").flatMap(_.headOption).map(_.toBoolean).getOrElse(false)
      val group = request.queryString.get("group").flatMap(_.headOption).getOrElse(null)
      val permissions = request.queryString.get("permissions").flatMap(_.headOption).getOrElse(null)

      verifyDdlParam(db, ":db")
      // Option is checked only when set; an absent option stays null and skips the check.
      if (TempletonUtils.isset(option))
        verifyDdlParam(option, "option")
      val d = new HcatDelegator()
      val jsonString = d.dropDatabase(getDoAsUser(request), db, ifExists, option, group, permissions)
      val statusCode = getStatusCode(jsonString)
      if (OK == statusCode) {
        Ok(Json.obj("database" -> db))
      } else {
        Status(statusCode)(Json.parse(jsonString)
          .as[JsObject])
          .withHeaders(CONTENT_TYPE -> JSON)
      }
    } catch {
      case e: Exception => InternalServerError(Json.toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }
}

/**
 * Mixes the trait into a Controller, which satisfies the self-type so routes can point at
 * DatabaseAPI.list and the other actions.
 */
object DatabaseAPI extends Controller with DatabaseAPI
