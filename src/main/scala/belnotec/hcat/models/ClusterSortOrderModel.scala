/*
 * Maps a column name and a sort-order string onto a Templeton cluster sort-order descriptor.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableDesc
import org.apache.hive.hcatalog.templeton.TableDesc.SortDirectionDesc

case class ClusterSortOrderModel(columnName: String, order: String) {

  def toDesc = {
    val desc = new TableDesc.ClusterSortOrderDesc
    desc.columnName = columnName
    order match {
      case "ASC" | "asc" =>
        desc.order = SortDirectionDesc.ASC
      case "DESC" | "desc" =>
        desc.order = SortDirectionDesc.DESC
      // Any other spelling, such as "Asc" or "ascending", falls through to DESC, the same as an
      // explicit descending order.
      case _ => desc.order = SortDirectionDesc.DESC
    }

    desc
  }
}
