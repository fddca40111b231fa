/*
 * Handles a Play request for a Hive job by reading its query parameters, requiring execute or
 * file, gathering them with the doAs user into a map, checking the enablelog prerequisite, and
 * answering 501 Not Implemented.
 */
package belnotec.hcat.controllers

import belnotec.BadParam
import belnotec.hcat.delegators.HiveDelegator
import org.slf4j.{Logger, LoggerFactory}
import play.api.mvc.{Action, AnyContent, Controller}

import scala.collection.mutable

trait HiveAPI extends BaseAPI with RESTModelCombinators { self: Controller =>

  override val logger: Logger = LoggerFactory.getLogger(this.getClass)

  def post: Action[AnyContent] =
    Action { request =>
      // A missing single-valued parameter becomes null, not None, and only the first value of a
      // repeated one is kept.
      val execute = request.queryString.get("execute").flatMap(_.headOption).getOrElse(null)
      val srcFile = request.queryString.get("file").flatMap(_.headOption).getOrElse(null)
      // Unlike the single-valued parameters, arg and define keep every value as a list.
      val hiveArgs = request.queryString.get("arg").map(_.toList).getOrElse(null)
      val otherFiles = request.queryString.get("files").flatMap(_.headOption).getOrElse(null)

      val defines = request.queryString.get("define").map(_.toList).getOrElse(null)
      val statusdir = request.queryString.get("statusdir").flatMap(_.headOption).getOrElse(null)
      val callback = request.queryString.get("callback").flatMap(_.headOption).getOrElse(null)
      // An absent enablelog means false; any value other than a case-insensitive true or false
      // makes toBoolean throw.
      val enablelog = request.queryString.get("enablelog").flatMap(_.headOption).exists(_.toBoolean)

      // A request with neither execute nor file is rejected before any map is built.
      if (execute == null && srcFile == null) {
        throw new BadParam("Either execute or file parameter required")
      }

      val userArgs = mutable.Map[String, AnyRef]()
      userArgs += ("user.name" -> getDoAsUser(request))
      userArgs += ("execute" -> execute)
      userArgs += ("file" -> srcFile)
      userArgs += ("define" -> defines)
      userArgs += ("files" -> otherFiles)
      userArgs += ("statusdir" -> statusdir)
      userArgs += ("callback" -> callback)
      userArgs += ("enablelog" -> enablelog.toString)

      checkEnableLogPrerequisite(enablelog, statusdir)

      val delegator = new HiveDelegator()

      // Submitting the Hive job is not supported yet
      NotImplemented
    }

}

/**
 * Mixing the trait into a Controller satisfies its self-type.
 */
object HiveAPI extends Controller with HiveAPI
