/*
 * Holds optional partition settings and copies each one that is present onto a new HCatalog
 * PartitionDesc, built once when the model is created.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.PartitionDesc

case class PartitionModel(
  group: Option[String],
  permissions: Option[String],
  ifNotExists: Option[Boolean],
  location: Option[String]
) extends GroupPermissionsModel(group, permissions) {

  val toDesc: PartitionDesc = {
    val desc = new PartitionDesc()
    group match {case Some(g) => desc.group = g case None => }
    permissions match {case Some(p) => desc.permissions = p case None => }
    // Only Some writes the flag, so None leaves ifNotExists as the new PartitionDesc has it, not
    // forced false.
    ifNotExists match {case Some(exists) => desc.ifNotExists = exists case None => }
    location match {case Some(loc) => desc.location = loc case None => }
    desc
  }

}
