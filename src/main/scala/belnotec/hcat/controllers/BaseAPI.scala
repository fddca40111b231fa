package belnotec.hcat.controllers

import belnotec.BadParam
import org.slf4j.Logger
import play.api.libs.json.Json
import play.api.mvc.RequestHeader

/**
 * Parameter checks and reply handling shared by the HCatalog controllers.
 */
trait BaseAPI {

  val logger: Logger

  private val DdlIdentifier = "[a-zA-Z][a-zA-Z0-9_]*".r

  def verifyParam(value: String, name: String): Unit = {
    if (value == null || value.isEmpty) {
      throw new BadParam("Missing %s parameter".format(name))
    }
  }

  def verifyDdlParam(value: String, name: String): Unit = {
    verifyParam(value, name)
    value match {
      case DdlIdentifier() =>
      case _ => throw new BadParam("Invalid DDL identifier %s".format(name))
    }
  }

  /**
   * The user a call runs as: doAs when given, else user.name, else null.
   */
  def getDoAsUser(implicit request: RequestHeader): String = {
    request.getQueryString("doAs").orElse(request.getQueryString("user.name")).orNull
  }

  /**
   * The HTTP status an HcatDelegator reply carries in its errorCode; 200 when it carries none.
   */
  def getStatusCode(json: String): Int = {
    if (json.isEmpty) 200 else (Json.parse(json) \ "errorCode").asOpt[Int].getOrElse(200)
  }

  def checkEnableLogPrerequisite(enablelog: Boolean, statusdir: String): Unit = {
    if (enablelog && (statusdir == null || statusdir.isEmpty)) {
      throw new BadParam("enablelog is only applicable when statusdir is set")
    }
  }
}
