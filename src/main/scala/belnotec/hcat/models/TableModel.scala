/*
 * Converts an optional-field table definition into a WebHCat TableDesc for table creation
 * requests. toDesc copies each defined field and turns nested column, clustering and format models
 * into descriptors through their own toDesc methods; absent fields stay at TableDesc's defaults,
 * except the two flags.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.{ColumnDesc, TableDesc}
import scala.collection.JavaConverters._

case class TableModel(
                       group: Option[String],
                       permissions: Option[String],
                       external: Option[Boolean],
                       ifNotExists: Option[Boolean],
                       comment: Option[String],
                       columns: Option[Seq[ColumnModel]],
                       partitionedBy: Option[Seq[ColumnModel]],
                       clusteredBy: Option[ClusteredByModel],
                       format: Option[StorageFormatModel],
                       location: Option[String],
                       tableProperties: Option[Map[String, String]]
                     ) extends GroupPermissionsModel(group, permissions) {

  /**
   * Builds a new TableDesc on each call, so the model itself is never mutated.
   */
  def toDesc: TableDesc = {
    val desc = new TableDesc
    this.group match {
      case Some(v) => desc.group = v
      case None => Unit
    }
    this.permissions match {
      case Some(v) => desc.permissions = v
      case None => Unit
    }
    // Unlike the other fields, a missing flag is written as false rather than left unset, so None
    // here means not external.
    this.external match {
      case Some(v) => desc.external = v
      case None => desc.external = false
    }
    this.ifNotExists match {
      case Some(v) => desc.ifNotExists = v
      case None => desc.ifNotExists = false
    }
    this.comment match {
      case Some(v) => desc.comment = v
      case None => Unit
    }
    // Some(empty) gives an empty list, while None leaves the field untouched; column order follows
    // the Seq.
    this.columns match {
      case Some(cols) => {
        desc.columns = new java.util.ArrayList[ColumnDesc]
        cols.foreach({ col =>
          desc.columns.add(col.toDesc)
        })
      }
      case None => Unit
    }
    this.partitionedBy match {
      case Some(cols) => {
        desc.partitionedBy = new java.util.ArrayList[ColumnDesc]
        cols.foreach({ col =>
          desc.partitionedBy.add(col.toDesc)
        })
      }
      case None => Unit
    }
    this.clusteredBy match {
      case Some(c) => desc.clusteredBy = c.toDesc
      case None => Unit
    }
    this.format match {
      case Some(f) => desc.format = f.toDesc
      case None => Unit
    }
    this.location match {
      case Some(loc) => desc.location = loc
      case None => Unit
    }
    // asJava gives the Java map type the descriptor field needs.
    this.tableProperties match {
      case Some(p) => desc.tableProperties = p.asJava
      case None => Unit
    }
    desc
  }

}
