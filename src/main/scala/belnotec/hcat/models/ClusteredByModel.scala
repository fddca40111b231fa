/*
 * Builds a Templeton clustered-by descriptor from optional column names, sort orders and bucket
 * count. Each Scala sequence is copied into a new Java ArrayList, and sort entries are converted
 * one by one through ClusterSortOrderModel.toDesc.
 */
package belnotec.hcat.models

import java.util

import org.apache.hive.hcatalog.templeton.TableDesc

case class ClusteredByModel(
                             columnNames: Option[Seq[String]],
                             sortedBy: Option[Seq[ClusterSortOrderModel]],
                             numberOfBuckets: Option[Int]

                           ) {
  def toDesc = {
    val desc = new TableDesc.ClusteredByDesc

    columnNames match {
      case Some(cnames) =>
        desc.columnNames = new util.ArrayList[String]()
        cnames.foreach(n => desc.columnNames.add(n))

      // With None no list is assigned, so the field keeps whatever the descriptor's constructor
      // set.
      case None =>
    }

    sortedBy match {
      case Some(sb) =>
        desc.sortedBy = new util.ArrayList[TableDesc.ClusterSortOrderDesc]()
        sb.foreach(s => desc.sortedBy.add(s.toDesc))

      case None =>
    }

    numberOfBuckets match {
      case Some(nb) => desc.numberOfBuckets = nb
      // A missing bucket count is written as 0.
      case None => desc.numberOfBuckets = 0
    }

    desc

  }

}
