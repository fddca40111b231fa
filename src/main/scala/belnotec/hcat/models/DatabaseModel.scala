/*
 * Holds optional database settings and copies each one that is present onto a new HCatalog
 * DatabaseDesc, building that descriptor once when the model is created.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.DatabaseDesc

import scala.collection.JavaConverters._

case class DatabaseModel(
  group: Option[String],
  permissions: Option[String],
  location: Option[String],
  comment: Option[String],
  properties: Option[Map[String, String]]
) extends GroupPermissionsModel(group, permissions) {

  /**
   * A val, so the descriptor is built once at construction; any None leaves that field as the new
   * DatabaseDesc has it.
   */
  val toDesc: DatabaseDesc = {
    val desc = new DatabaseDesc()
    group match {case Some(g) => desc.group = g case None => }
    permissions match {case Some(p) => desc.permissions = p case None => }
    location match {case Some(loc) => desc.location = loc case None => }
    comment match {case Some(c) => desc.comment = c case None => }
    // asJava wraps the Scala map as a java.util.Map.
    properties match {case Some(p) => desc.properties = p.asJava case None => }
    desc
  }

}
