/*
 * Builds an HCatalog TableLikeDesc from five optional settings, assigning each descriptor field
 * only when its option is defined. Absent values leave the field as the new descriptor initialised
 * it.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableLikeDesc

case class TableLikeModel(group: Option[String], permissions: Option[String], external: Option[Boolean],
                          ifNotExists: Option[Boolean], location: Option[String]) extends GroupPermissionsModel(group, permissions) {
  def toDesc: TableLikeDesc = {
    val desc = new TableLikeDesc()

    group match {
      case Some(g) => desc.group = g
      case None => ()
    }

    permissions match {
      case Some(p) => desc.permissions = p
      case None => ()
    }

    // A None for external or ifNotExists leaves those flags unset rather than forcing false.
    external match {
      case Some(e) => desc.external = e
      case None => ()
    }

    ifNotExists match {
      case Some(exists) => desc.ifNotExists = exists
      case None => ()
    }

    location match {
      case Some(loc) => desc.location = loc
      case None => ()
    }

    desc
  }
}
