/*
 * Turns a property value with optional group and permissions into a Hive HCatalog
 * TablePropertyDesc, and also hands group and permissions to GroupPermissionsModel.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TablePropertyDesc

case class TablePropertyModel(
                               group: Option[String],
                               permissions: Option[String],
                               value: String
                             ) extends GroupPermissionsModel(group, permissions) {

  /**
   * Group and permissions are copied only when present. Value is always assigned.
   */
  def toDesc: TablePropertyDesc = {
    // A new desc is built on each call, so the caller owns it and separate calls share no state.
    val desc = new TablePropertyDesc
    this.group match {
      case Some(g) => desc.group = g
      // With None the field keeps whatever TablePropertyDesc sets by default.
      case None => Unit
    }
    this.permissions match {
      case Some(p) => desc.permissions = p
      case None => Unit
    }
    desc.value = this.value
    desc
  }

}
