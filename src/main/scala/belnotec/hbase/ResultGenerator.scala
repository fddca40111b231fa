/*
 * Turns JSON filter descriptions into HBase filters and picks how a row request is read back as
 * cells. Text is parsed into a tree of FilterModel nodes, with ByteArrayComparableModel leaves,
 * through the Play JSON formats in the companion object. FilterModel.build then walks that tree
 * recursively. It Base64-decodes byte fields and maps the type and op strings onto HBase class and
 * enum names. fromRowSpec chooses a single-row or scanner generator for the built filter. Which
 * optional fields a node needs depends on its type, and a missing one only fails when build
 * reaches it.
 */
package belnotec.hbase

import java.util

import org.apache.hadoop.hbase.Cell
import org.apache.hadoop.hbase.filter._
import org.apache.hadoop.hbase.rest.RowSpec
import org.apache.hadoop.hbase.util.Base64
import org.slf4j.LoggerFactory
import play.api.libs.functional.syntax._
import play.api.libs.json._

/**
 * Comparator as sent in JSON. value is Base64 for the binary and bit comparators and plain text
 * for the regex and substring ones, while op is read only by BitComparator.
 */
case class ByteArrayComparableModel(
                                     val `type`: String,
                                     val value: String,
                                     val op: Option[String] = None
                                   ) {

  /**
   * Matches the exact type string. For example, type BitComparator with op AND builds through
   * BitwiseOp.valueOf("AND"). A missing op throws NoSuchElementException from op.get,
   * NullComparator ignores value, and an unknown type throws RuntimeException.
   */
  def build(): ByteArrayComparable = {
    `type` match {
      case "BinaryComparator" => new BinaryComparator(Base64.decode(value))
      case "BinaryPrefixComparator" => new BinaryPrefixComparator(Base64.decode(value))
      case "BitComparator" => new BitComparator(Base64.decode(value), BitComparator.BitwiseOp.valueOf(op.get))
      case "NullComparator" => new NullComparator()
      case "RegexStringComparator" => new RegexStringComparator(value)
      case "SubstringComparator" => new SubstringComparator(value)
      case _ => throw new RuntimeException("unhandled comparator type: " + `type`)
    }
  }

}

/**
 * One node of the filter tree. Its fields hold the parameters of every supported filter type, and
 * each type reads only its own subset.
 */
case class FilterModel (
  val `type`: String,
  val op: Option[String] = None,
  val comparator: Option[ByteArrayComparableModel] = None,
  val value: Option[String] = None,
  val filters: Option[List[FilterModel]] = None,
  val limit: Option[Int] = None,
  val offset: Option[Int] = None,
  val family: Option[String] = None,
  val qualifier: Option[String] = None,
  val ifMissing: Option[Boolean] = None,
  val latestVersion: Option[Boolean] = None,
  val minColumn: Option[String] = None,
  val minColumnInclusive: Option[Boolean] = None,
  val maxColumn: Option[String] = None,
  val maxColumnInclusive: Option[Boolean] = None,
  val dropDependentColumn: Option[Boolean] = None,
  val chance: Option[Float] = None,
  val prefixes: Option[List[String]] = None,
  val timestamps: Option[List[Long]] = None
) {
  val logger = LoggerFactory.getLogger(this.getClass)

  /**
   * Required fields are taken with Option.get, so an absent one throws NoSuchElementException. An
   * op that names no constant of the target enum throws IllegalArgumentException from valueOf.
   * Comparators and child filters are built depth-first before their parent.
   */
  def build(): Filter = {
    `type` match {
      case "ColumnCountGetFilter" => new ColumnCountGetFilter(limit.get)
      case "ColumnPaginationFilter" => new ColumnPaginationFilter(limit.get, offset.get)
      case "ColumnPrefixFilter" => new ColumnPrefixFilter(Base64.decode(value.get))
      case "ColumnRangeFilter" => new ColumnRangeFilter(Base64.decode(minColumn.get), minColumnInclusive.get, Base64.decode(maxColumn.get), maxColumnInclusive.get)
      // An absent qualifier is passed to the constructor as null rather than decoded.
      case "DependentColumnFilter" => new DependentColumnFilter(Base64.decode(family.get), {
        qualifier match {
          case None => null
          case Some(v) => Base64.decode(v)
        }
      }, dropDependentColumn.get, CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
      case "FamilyFilter" => new FamilyFilter(CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
      case "FilterList" => {
        val list = new util.ArrayList[Filter]
        // Children are added in their JSON order, and an absent filters field yields a FilterList
        // with no members. op must name a FilterList.Operator constant.
        filters.foreach(fs => fs.foreach(f => list.add(f.build)))
        new FilterList(FilterList.Operator.valueOf(op.get), list)
      }
      case "FirstKeyOnlyFilter" => new FirstKeyOnlyFilter()
      case "InclusiveStopFilter" => new InclusiveStopFilter(Base64.decode(value.get))
      case "KeyOnlyFilter" => new KeyOnlyFilter()
      case "MultipleColumnPrefixFilter" => {
        // prefixes.get is evaluated on each access, so an absent field fails at the array
        // allocation. Two prefixes produce a two-element array in the same order.
        val values = new Array[Array[Byte]](prefixes.get.size)
        for( j <- 0 until prefixes.get.size) {
          values(j) = Base64.decode(prefixes.get(j))
        }
        new MultipleColumnPrefixFilter(values)
      }
      // The page size is read from value as decimal text, so "10" gives PageFilter(10) and
      // non-numeric text throws NumberFormatException.
      case "PageFilter" => new PageFilter(value.get.toLong)
      case "PrefixFilter" => new PrefixFilter(Base64.decode(value.get))
      case "QualifierFilter" => new QualifierFilter(CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
      case "RandomRowFilter" => new RandomRowFilter(chance.get)
      case "RowFilter" => new RowFilter(CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
      case "SingleColumnValueFilter" => {
        val filter = new SingleColumnValueFilter(Base64.decode(family.get), {
          qualifier match {
            case None => null
            case Some(v) => Base64.decode(v)
          }
        }, CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
        // These setters run only when the field is present, so an absent flag keeps the filter's
        // own default.
        ifMissing match {
          case Some(v) => filter.setFilterIfMissing(v)
          case None =>
        }
        latestVersion match {
          case Some(v) => filter.setLatestVersionOnly(v)
          case None =>
        }
        filter
      }
      case "SingleColumnValueExcludeFilter" => {
        val filter = new SingleColumnValueExcludeFilter(Base64.decode(family.get), {
          qualifier match {
            case None => null
            case Some(v) => Base64.decode(v)
          }
        }, CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
        ifMissing match {
          case Some(v) => filter.setFilterIfMissing(v)
          case None =>
        }
        latestVersion match {
          case Some(v) => filter.setLatestVersionOnly(v)
          case None =>
        }
        filter
      }
      // Only the first element of filters is wrapped and any others are ignored. An absent or
      // empty list throws.
      case "SkipFilter" => new SkipFilter(filters.get(0).build)
      case "TimestampsFilter" => {
        // Each Scala Long is boxed into java.lang.Long as it is added, because the constructor
        // takes a Java list.
        val javaTimestamps = new util.ArrayList[java.lang.Long]
        for (t <- timestamps.get) {
          javaTimestamps.add(t)
        }
        new TimestampsFilter(javaTimestamps)
      }
      case "ValueFilter" => new ValueFilter(CompareFilter.CompareOp.valueOf(op.get), comparator.get.build)
      case "WhileMatchFilter" => new WhileMatchFilter(filters.get(0).build)
      case _ => throw new RuntimeException("unhandled filter type: " + `type`)
    }
  }

}

/**
 * Cells are pulled through the Iterator methods. putBack and close are declared here for each
 * implementation to provide.
 */
trait ResultGenerator extends Iterator[Cell] {

  def putBack(kv: Cell): Unit

  def close(): Unit

}

object ResultGenerator {
  val logger = LoggerFactory.getLogger(this.getClass)

  /**
   * Uses the same key names as the Reads below, so a written comparator parses back unchanged. op
   * is left out of the output when it is None.
   */
  implicit val byteArrayComparableModelWrites: Writes[ByteArrayComparableModel] = (
    (JsPath \ "type").write[String] and
    (JsPath \ "value").write[String] and
    (JsPath \ "op").writeNullable[String]
  )(unlift(ByteArrayComparableModel.unapply))

  /**
   * value is required even for NullComparator, so a JSON comparator without it fails to parse.
   */
  implicit val byteArrayComparableModelReads: Reads[ByteArrayComparableModel] = (
    (JsPath \ "type").read[String] and
    (JsPath \ "value").read[String] and
    (JsPath \ "op").readNullable[String]
  )(ByteArrayComparableModel.apply _)

  // nested "filters" refer back to the format being defined, so they are resolved lazily
  implicit val filterModelWrites: Writes[FilterModel] = (
    (JsPath \ "type").write[String] and
    (JsPath \ "op").writeNullable[String] and
    (JsPath \ "comparator").writeNullable[ByteArrayComparableModel] and
    (JsPath \ "value").writeNullable[String] and
    (JsPath \ "filters").lazyWriteNullable[List[FilterModel]](Writes.traversableWrites[FilterModel](filterModelWrites)) and
    (JsPath \ "limit").writeNullable[Int] and
    (JsPath \ "offset").writeNullable[Int] and
    (JsPath \ "family").writeNullable[String] and
    (JsPath \ "qualifier").writeNullable[String] and
    (JsPath \ "ifMissing").writeNullable[Boolean] and
    (JsPath \ "latestVersion").writeNullable[Boolean] and
    (JsPath \ "minColumn").writeNullable[String] and
    (JsPath \ "minColumnInclusive").writeNullable[Boolean] and
    (JsPath \ "maxColumn").writeNullable[String] and
    (JsPath \ "maxColumnInclusive").writeNullable[Boolean] and
    (JsPath \ "dropDependentColumn").writeNullable[Boolean] and
    (JsPath \ "chance").writeNullable[Float] and
    (JsPath \ "prefixes").writeNullable[List[String]] and
    (JsPath \ "timestamps").writeNullable[List[Long]]
  )(unlift(FilterModel.unapply))

  /**
   * Every key except type is read as nullable, so an object holding only a type parses. Whether
   * the fields that type needs are present is checked later, by build.
   */
  implicit val filterModelReads: Reads[FilterModel] = (
    (JsPath \ "type").read[String] and
    (JsPath \ "op").readNullable[String] and
    (JsPath \ "comparator").readNullable[ByteArrayComparableModel] and
    (JsPath \ "value").readNullable[String] and
    (JsPath \ "filters").lazyReadNullable(Reads.list[FilterModel](filterModelReads)) and
    (JsPath \ "limit").readNullable[Int] and
    (JsPath \ "offset").readNullable[Int] and
    (JsPath \ "family").readNullable[String] and
    (JsPath \ "qualifier").readNullable[String] and
    (JsPath \ "ifMissing").readNullable[Boolean] and
    (JsPath \ "latestVersion").readNullable[Boolean] and
    (JsPath \ "minColumn").readNullable[String] and
    (JsPath \ "minColumnInclusive").readNullable[Boolean] and
    (JsPath \ "maxColumn").readNullable[String] and
    (JsPath \ "maxColumnInclusive").readNullable[Boolean] and
    (JsPath \ "dropDependentColumn").readNullable[Boolean] and
    (JsPath \ "chance").readNullable[Float] and
    (JsPath \ "prefixes").readNullable[List[String]] and
    (JsPath \ "timestamps").readNullable[List[Long]]
  )(FilterModel.apply _)

  /**
   * isSingleRow on the RowSpec is the only thing that decides between a row generator and a
   * scanner generator. The table, spec and filter are handed to either one unchanged.
   */
  def fromRowSpec(table: String, rowspec: RowSpec, filter: Filter): ResultGenerator = {
    if (rowspec.isSingleRow) {
      return new RowResultGenerator(table, rowspec, filter)
    } else {
      return new ScannerResultGenerator(table, rowspec, filter)
    }
  }

  /**
   * Parsing, mapping and building run in one pass. Malformed text makes Json.parse throw, and
   * fields of the wrong kind make as throw JsResultException. For example,
   * {"type":"PageFilter","value":"10"} returns a PageFilter with page size 10.
   */
  def buildFilter(s: String): Filter = {
    val json = Json.parse(s)
    val model = json.as[FilterModel]
    model.build()
  }

}
