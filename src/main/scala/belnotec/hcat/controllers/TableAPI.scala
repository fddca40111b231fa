/*
 * Serves REST actions that list, describe, create, rename, drop and clone HCatalog tables in a
 * database. Each action passes its path parameters to verifyDdlParam, makes a new HcatDelegator,
 * calls it as the user from getDoAsUser, and reads a status from the returned JSON string with
 * getStatusCode. On OK it answers with its own JSON, usually the database and table names. On any
 * other status it forwards the delegator's JSON object with that status and a JSON content type.
 * Any exception becomes a 500 carrying the exception's message and class.
 */
package belnotec.hcat.controllers

import belnotec.hcat.models.{TableLikeModel, TableModel}
import org.apache.hive.hcatalog.templeton.{TableDesc, TableLikeDesc}
import org.slf4j.{Logger, LoggerFactory}
import play.api.http.{ContentTypes, HeaderNames}
import play.api.libs.json._
import play.api.libs.json.Json.toJson
import play.api.mvc.{Action, Controller}

/**
  * hcat table api
  */
trait TableAPI extends BaseAPI with RESTModelCombinators {
  // The self-type means the trait can only be mixed into a Controller, which supplies the result
  // helpers such as Ok, Status and BadRequest used below.
  this: Controller =>

  /**
   * getClass is the runtime class, so the logger is named after whichever concrete controller
   * mixes this trait in.
   */
  override val logger: Logger = LoggerFactory.getLogger(getClass)

  /** list all tables in a hcat database */
  def list(db: String) = Action { implicit request =>
    try {
      verifyDdlParam(db, ":db")
      val d: HcatDelegator = new HcatDelegator
      // The wildcard pattern asks the delegator for every table in the database.
      val tablePattern = "*"
      val jsonString: String = d.listTables(getDoAsUser, db, tablePattern)
      val statusCode = getStatusCode(jsonString)
      if (play.api.http.Status.OK == statusCode) {
        // ++ merges the added "database" field into the delegator's object, replacing any field of
        // that name. If the response is not a JSON object, as[JsObject] throws and the catch turns
        // it into a 500.
        Ok(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db))
      } else {
        Status(statusCode)(Json.parse(jsonString).as[JsObject])
          .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
      }

    } catch {
      // This catches every Exception, including parse failures and failures from verifyDdlParam.
      // The text reads "message(class name)", for example "null(class
      // java.lang.NullPointerException)" when the message is null.
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  /** describe a hcat table.
    * 'format=extended' (optional) to display extended information */
  def get(db: String, table: String) = Action { implicit request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      val d: HcatDelegator = new HcatDelegator
      // Only the first value of a repeated format parameter counts. A missing parameter gives
      // null.
      val format = request.queryString.get("format").map(_.head).getOrElse(null)
      val jsonString = format match {
        // Calling equals on the literal keeps a null format safe. Any value other than exactly
        // "extended", including none, falls to the plain descTable call.
        case s if "extended".equals(s) => d.descExtendedTable(getDoAsUser, db, table)
        case _ => d.descTable(getDoAsUser, db, table, false)
      }
      val statusCode = getStatusCode(jsonString)
      if (play.api.http.Status.OK == statusCode) {
        Ok(Json.parse(jsonString).as[JsObject] ++ Json.obj("database" -> db, "table" -> table))
      } else {
        Status(statusCode)(Json.parse(jsonString).as[JsObject])
          .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
      }

    } catch {
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  /** create a new hcat table */
  def put(db: String, table: String) = Action { implicit request =>
    try {
      // asJson is None when the body is not JSON, and that leads to the 400 below. Parameter
      // checks run only once a JSON body exists.
      request.body.asJson.map { json =>
        verifyDdlParam(db, ":db")
        verifyDdlParam(table, ":table")
        json.validate[TableModel] match {
          case s: JsSuccess[TableModel] => {
            val desc: TableDesc = s.get.toDesc
            // The table name from the URL replaces whatever name the body's model produced.
            desc.table = table
            val d: HcatDelegator = new HcatDelegator
            val jsonString: String = d.createTable(getDoAsUser, db, desc)
            val statusCode = getStatusCode(jsonString)
            if (play.api.http.Status.OK == statusCode) {
              // On success the delegator's output is dropped, and only the names are echoed.
              Ok(Json.obj("database" -> db, "table" -> table))
            } else {
              Status(statusCode)(Json.parse(jsonString).as[JsObject])
                .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
            }
          }
          case e: JsError => {
            // The 400 message repeats the received JSON so the caller can see what failed to
            // validate.
            BadRequest(toJson(Map("error" -> "cannot get TableModel from '%s'".format(json.toString()))))
          }
        }
      }.getOrElse {
        BadRequest(toJson(Map("error" -> "invalid json")))
      }
    } catch {
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  /** rename a hcat table */
  def post(db: String, oldTable: String) = Action { implicit request =>
    try {
      // The new name comes from the required "rename" query parameter. Without it the action
      // returns 400 before any checks run.
      val newTable = request.queryString.get("rename").map(_.head).getOrElse(null)
      if (newTable == null) {
        BadRequest(toJson(Map("error" -> "rename param not found.")))
      } else {

        // group and permissions are optional. They are passed on as null when absent.
        val group = request.queryString.get("group").map(_.head).getOrElse(null)
        val permissions = request.queryString.get("permissions").map(_.head).getOrElse(null)
        verifyDdlParam(db, ":db")
        verifyDdlParam(oldTable, ":table")
        verifyDdlParam(newTable, "rename")

        val d: HcatDelegator = new HcatDelegator
        val jsonString: String = d.renameTable(getDoAsUser, db, oldTable, newTable, group, permissions)
        val statusCode = getStatusCode(jsonString)
        if (play.api.http.Status.OK == statusCode) {
          // The response reports the table under its new name.
          Ok(Json.obj("database" -> db, "table" -> newTable))
        } else {
          Status(statusCode)(Json.parse(jsonString).as[JsObject])
            .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
        }
      }

    } catch {
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  /** drop a hcat table. 'ifExists' (optional) defaults to false */
  def delete(db: String, table: String) = Action { implicit request =>
    try {
      verifyDdlParam(db, ":db")
      verifyDdlParam(table, ":table")
      // toBoolean accepts "true" or "false" in any case. A value such as "yes" throws, and the
      // caller gets a 500.
      val ifExists = request.queryString.get("ifExists").map(_.head.toBoolean).getOrElse(false)
      val group = request.queryString.get("group").map(_.head).getOrElse(null)
      val permissions = request.queryString.get("permissions").map(_.head).getOrElse(null)
      val d: HcatDelegator = new HcatDelegator
      val jsonString: String = d.dropTable(getDoAsUser, db, table, ifExists, group, permissions)
      // The raw delegator response is logged at debug level before its status is read.
      logger.debug("dropTable jsonString = (%s)".format(jsonString))
      val statusCode = getStatusCode(jsonString)
      if (play.api.http.Status.OK == statusCode) {
        Ok(Json.obj("database" -> db, "table" -> table))
      } else {
        Status(statusCode)(Json.parse(jsonString).as[JsObject])
          .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
      }

    } catch {
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }

  /** Create a new hcat table like an existing table. */
  def clonetable(db: String, existingTable: String, newTable: String) = Action { implicit request =>
    try {
      request.body.asJson.map { json =>
        verifyDdlParam(db, ":db")
        verifyDdlParam(existingTable, ":existingTable")
        verifyDdlParam(newTable, ":newTable")
        json.validate[TableLikeModel] match {
          case s: JsSuccess[TableLikeModel] => {
            val desc: TableLikeDesc = s.get.toDesc
            // Both table names from the URL replace any names set from the request body.
            desc.existingTable = existingTable
            desc.newTable = newTable
            val d: HcatDelegator = new HcatDelegator
            val jsonString: String = d.createTableLike(getDoAsUser, db, desc)
            val statusCode = getStatusCode(jsonString)
            if (play.api.http.Status.OK == statusCode) {
              Ok(Json.obj("database" -> db, "table" -> newTable))
            } else {
              Status(statusCode)(Json.parse(jsonString).as[JsObject])
                .withHeaders((HeaderNames.CONTENT_TYPE, ContentTypes.JSON))
            }
          }
          case e: JsError => {
            BadRequest(toJson(Map("error" -> "cannot get TableLikeModel from '%s'".format(json.toString()))))
          }
        }
      }.getOrElse {
        BadRequest(toJson(Map("error" -> "invalid json")))
      }

    } catch {
      case e: Exception =>
        InternalServerError(toJson(Map("error" -> "%s(%s)".format(e.getMessage, e.getClass))))
    }
  }
}

/**
 * A concrete singleton of the trait, so routes have a controller instance to call.
 */
object TableAPI extends Controller with TableAPI
