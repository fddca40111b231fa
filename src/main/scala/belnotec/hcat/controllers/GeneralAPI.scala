/*
 * Defines three Play actions, list, status and version, each answering 501 Not Implemented; the
 * object below mixes them into a usable controller.
 */
package belnotec.hcat.controllers

import org.slf4j.LoggerFactory
import play.api.mvc._

trait GeneralAPI extends RESTModelCombinators {
  // The self-type means this trait can only be mixed into a Controller.
  this: Controller =>

  val logger = LoggerFactory.getLogger(this.getClass)

  def list(version: String) = Action {request =>
    NotImplemented
  }

  def status = Action { request =>
    NotImplemented
  }

  def version = Action { request =>
    NotImplemented
  }

}

object GeneralAPI extends Controller with GeneralAPI
