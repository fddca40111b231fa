/*
 * Maps a row format model with optional delimiters onto a HCatalog RowFormatDesc, setting only the
 * fields that are Some and building the nested serde through SerdeModel.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableDesc.RowFormatDesc

case class RowFormatModel(
    fieldsTerminatedBy: Option[String],
    collectionItemsTerminatedBy: Option[String],
    mapKeysTerminatedBy: Option[String],
    linesTerminatedBy: Option[String],
    serde: Option[SerdeModel]
) {
  /**
   * As a val, this descriptor is built once at construction, so every read returns the same
   * mutable instance.
   */
  val toDesc: RowFormatDesc = {
    val desc = new RowFormatDesc()
    fieldsTerminatedBy match {
      case Some(v) => desc.fieldsTerminatedBy = v
      case None    => ()
    }
    collectionItemsTerminatedBy match {
      case Some(v) => desc.collectionItemsTerminatedBy = v
      case None    => ()
    }
    mapKeysTerminatedBy match {
      case Some(v) => desc.mapKeysTerminatedBy = v
      case None    => ()
    }
    linesTerminatedBy match {
      case Some(v) => desc.linesTerminatedBy = v
      case None    => ()
    }
    serde match {
      case Some(s) => desc.serde = s.toDesc
      case None    => ()
    }

    desc
  }
}
