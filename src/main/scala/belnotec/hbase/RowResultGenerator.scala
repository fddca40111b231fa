package belnotec.hbase

import org.apache.hadoop.hbase.{Cell, KeyValue}
import org.apache.hadoop.hbase.client.Get
import org.apache.hadoop.hbase.filter.Filter
import org.apache.hadoop.hbase.rest.RowSpec

import scala.collection.JavaConverters._

/**
 * The cells of one row, read with a single Get when the generator is built.
 */
class RowResultGenerator(table: String, rowspec: RowSpec, filter: Filter) extends ResultGenerator {

  private var cache: Cell = null

  private val cells: Iterator[Cell] = {
    val get = new Get(rowspec.getRow)
    RowResultGenerator.addColumns(rowspec, get.addFamily, get.addColumn)
    get.setTimeRange(rowspec.getStartTime, rowspec.getEndTime)
    get.setMaxVersions(rowspec.getMaxVersions)
    if (filter != null) {
      get.setFilter(filter)
    }
    val htable = HBaseManager.getTable(table)
    try {
      Option(htable.get(get).rawCells).getOrElse(Array.empty[Cell]).iterator
    } finally {
      htable.close()
    }
  }

  override def hasNext: Boolean = cache != null || cells.hasNext

  /**
   * A put-back cell comes first; null once the row is exhausted.
   */
  override def next(): Cell = {
    if (cache != null) {
      val kv = cache
      cache = null
      kv
    } else if (cells.hasNext) {
      cells.next()
    } else {
      null
    }
  }

  override def putBack(kv: Cell): Unit = {
    cache = kv
  }

  override def close(): Unit = {}
}

object RowResultGenerator {

  /**
   * Hands each column of the spec to addFamily (family alone) or addColumn (family:qualifier).
   */
  def addColumns(rowspec: RowSpec, addFamily: Array[Byte] => Any, addColumn: (Array[Byte], Array[Byte]) => Any): Unit = {
    for (column <- rowspec.getColumns) {
      KeyValue.parseColumn(column) match {
        case Array(family) => addFamily(family)
        case Array(family, qualifier) => addColumn(family, qualifier)
      }
    }
  }
}
