/*
 * Converts a storage format model into a HCatalog StorageFormatDesc, setting only present options
 * and delegating nested conversion to RowFormatModel and StoredByModel.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableDesc.StorageFormatDesc

case class StorageFormatModel(
    rowFormat: Option[RowFormatModel],
    storedAs: Option[String],
    storedBy: Option[StoredByModel]
) {
  def toDesc: StorageFormatDesc = {
    val desc = new StorageFormatDesc()
    rowFormat match {
      // rf.toDesc is a val, so repeated calls here share one RowFormatDesc.
      case Some(rf) => desc.rowFormat = rf.toDesc
      case None     => ()
    }
    storedAs match {
      case Some(s) => desc.storedAs = s
      case None    => ()
    }
    storedBy match {
      case Some(s) => desc.storedBy = s.toDesc
      case None    => ()
    }

    desc
  }
}
