/*
 * Streams the cells of a row range as a ResultGenerator. The constructor opens the table and an
 * HBase scanner set up from the spec's rows, columns, time range, versions, filter and caching.
 * hasNext then pulls one row at a time into an iterator of cells, and next hands out a put-back
 * cell before any scanned one. close releases the scanner and then the table, so each generator
 * has to be closed once reading ends.
 */
package belnotec.hbase

import java.util.concurrent.atomic.AtomicLong

import org.apache.hadoop.hbase.Cell
import org.apache.hadoop.hbase.client.{Scan, ScannerTimeoutException}
import org.apache.hadoop.hbase.UnknownScannerException
import org.apache.hadoop.hbase.filter.Filter
import org.apache.hadoop.hbase.rest.RowSpec
import org.apache.hadoop.hbase.rest.model.ScannerModel

/**
 * The cells of the rows a spec covers, read through an HBase scanner row by row.
 */
class ScannerResultGenerator(table: String, rowspec: RowSpec, filter: Filter, caching: Int) extends ResultGenerator {

  /**
   * A caching of -1 fails the caching > 0 check below, so the scan keeps HBase's default caching.
   */
  def this(table: String, rowspec: RowSpec, filter: Filter) = this(table, rowspec, filter, -1)

  private val htable = HBaseManager.getTable(table)
  private val scanner = {
    // Without an end row the scan runs to the table's end; with one, that row itself is left out,
    // as an HBase stop row is exclusive.
    val scan = if (rowspec.hasEndRow) new Scan(rowspec.getStartRow, rowspec.getEndRow) else new Scan(rowspec.getStartRow)
    RowResultGenerator.addColumns(rowspec, scan.addFamily, scan.addColumn)
    scan.setTimeRange(rowspec.getStartTime, rowspec.getEndTime)
    scan.setMaxVersions(rowspec.getMaxVersions)
    if (filter != null) {
      scan.setFilter(filter)
    }
    if (caching > 0) {
      scan.setCaching(caching)
    }
    try {
      htable.getScanner(scan)
    } catch {
      // Without this the table would stay open, since close can never be called on a generator
      // whose construction failed.
      case e: Exception =>
        htable.close()
        throw e
    }
  }
  /**
   * Milliseconds joined to a process-wide count, so two generators built in the same millisecond
   * still differ, e.g. "<millis>-4" and "<millis>-5".
   */
  private val id = System.currentTimeMillis.toString + "-" + ScannerResultGenerator.counter.incrementAndGet

  private var cache: Cell = null
  private var cells: Iterator[Cell] = Iterator.empty

  def getID: String = id

  /**
   * Fetches the next row from HBase when the current one is used up. A scanner that HBase no
   * longer knows throws IllegalStateException.
   */
  override def hasNext: Boolean = {
    // Rows whose rawCells are null or empty are skipped, so the loop only leaves with a cell ready
    // or with the scanner done.
    while (cache == null && !cells.hasNext) {
      val result = try {
        scanner.next()
      } catch {
        case e @ (_: UnknownScannerException | _: ScannerTimeoutException) => throw new IllegalStateException(e)
      }
      if (result == null) {
        return false
      }
      cells = Option(result.rawCells).getOrElse(Array.empty[Cell]).iterator
    }
    true
  }

  /**
   * A put-back cell comes first; null once the scanner is exhausted.
   */
  override def next(): Cell = {
    if (!hasNext) {
      null
    } else if (cache != null) {
      val kv = cache
      cache = null
      kv
    } else {
      cells.next()
    }
  }

  override def putBack(kv: Cell): Unit = {
    cache = kv
  }

  override def close(): Unit = {
    try {
      scanner.close()
    } finally {
      htable.close()
    }
  }
}

object ScannerResultGenerator {

  private val counter = new AtomicLong

  def buildFilterFromModel(model: ScannerModel): Filter = {
    val filter = model.getFilter
    if (filter == null || filter.isEmpty) null else ResultGenerator.buildFilter(filter)
  }
}
