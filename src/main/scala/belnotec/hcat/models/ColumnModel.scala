/*
 * Converts a column model, including the group and permissions it passes to its parent, into a
 * Templeton column descriptor.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.ColumnDesc

case class ColumnModel(name: Option[String], group: Option[String], permissions: Option[String], `type`: String, comment: Option[String])
  extends GroupPermissionsModel(group, permissions) {

  def toDesc = {
    val desc = new ColumnDesc

    // Each optional field is copied only when present; None leaves that descriptor field as
    // constructed.
    this.group match {
      case Some(v) => desc.group = v
      case None =>
    }

    this.permissions match {
      case Some(v) => desc.permissions = v
      case None =>
    }

    this.comment match {
      case Some(v) => desc.comment = v
      case None =>
    }

    this.name match {
      case Some(v) => desc.name = v
      case None =>
    }

    // The type is not optional, so it is always set.
    desc.`type` = this.`type`

    desc

  }

}
