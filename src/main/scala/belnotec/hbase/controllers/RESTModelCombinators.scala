/*
 * Supplies implicit Play JSON converters between HBase REST model objects and JSON, mixed in as a
 * trait so controllers get them in scope. Byte arrays such as row keys, column names and cell
 * values travel as Base64 strings through BytesArrayFormat, which the cell, row and scanner
 * converters resolve implicitly. Converters nest: a cell set holds rows under "Row", each row
 * holds cells under "Cell", and a table schema holds column schemas under "ColumnSchema", so each
 * outer format picks up the inner one. Readers build a fresh model and copy over the fields they
 * find, while the table list, region and info converters only write.
 */
package belnotec.hbase.controllers

import org.apache.hadoop.hbase.rest.model._
import org.apache.hadoop.hbase.util.{Base64, Bytes}
import org.slf4j.{Logger, LoggerFactory}
import play.api.data.validation.ValidationError
import play.api.libs.json.{Reads, _}

import scala.collection.JavaConverters._
import scala.collection.mutable

trait RESTModelCombinators {
  /**
   * Named after the runtime class, so log lines carry the name of the class that mixes this trait
   * in; only the scanner filter debug line uses it.
   */
  val logger: Logger = LoggerFactory.getLogger(this.getClass)

  implicit object TableListModelWrites extends Writes[TableListModel] {
    override def writes(o: TableListModel): JsValue = {
      val tableList = o.getTables.asScala
      val jsonTableNames = mutable.ListBuffer[JsValue]()

      // Each table becomes an object whose name is whatever TableModel.toString returns, so tables
      // "a" and "b" give {"table":[{"name":"a"},{"name":"b"}]}.
      tableList.foreach { tableModel: TableModel =>
        jsonTableNames += Json.obj(
          "name" -> tableModel.toString
        )
      }
      Json.obj(
        "table" -> jsonTableNames
      )
    }
  }

  implicit object TableRegionModelWrites extends Writes[TableRegionModel] {
    /**
     * Start and end keys are decoded as text by Bytes.toString rather than Base64-encoded like
     * cell bytes.
     */
    override def writes(o: TableRegionModel): JsValue = Json.obj(
      "name" -> o.getName,
      "id" -> o.getId,
      "startKey" -> Bytes.toString(o.getStartKey),
      "endKey" -> Bytes.toString(o.getEndKey),
      "location" -> o.getLocation
    )
  }

  implicit object TableInfoModelWrites extends Writes[TableInfoModel] {
    override def writes(o: TableInfoModel): JsValue = Json.obj(
      "name" -> o.getName,
      "Region" -> Json.toJson(o.getRegions.asScala)
    )
  }

  implicit object BytesArrayFormat extends Format[Array[Byte]] {
    /**
     * Encodes the bytes of "row1" as "cm93MQ==".
     */
    override def writes(o: Array[Byte]): JsValue = JsString(Base64.encodeBytes(o))

    override def reads(json: JsValue): JsResult[Array[Byte]] = json match {
      // A non-string value yields a JsError, and callers using asOpt turn that into None, so a
      // numeric "column" is ignored rather than rejected.
      case JsString(v) => JsSuccess(Base64.decode(v))
      case _ => JsError(Seq(JsPath() -> Seq(ValidationError("validate.error.expected.jsstring"))))
    }
  }

  implicit object CellModelFormat extends Format[CellModel] {
    /**
     * Always succeeds; missing or wrongly typed fields leave the CellModel's own defaults in
     * place.
     */
    override def reads(json: JsValue): JsResult[CellModel] = {
      val cellModel = new CellModel
      (json \ "column").asOpt[Array[Byte]] match {
        case Some(c) => cellModel.setColumn(c)
        case _ =>
      }
      (json \ "timestamp").asOpt[Long] match {
        case Some(t) => cellModel.setTimestamp(t)
        case _ =>
      }
      (json \ "$").asOpt[Array[Byte]] match {
        case Some(v) => cellModel.setValue(v)
        case _ =>
      }
      JsSuccess(cellModel)
    }

    /**
     * Column and value pass through BytesArrayFormat, so both come out Base64-encoded.
     */
    override def writes(o: CellModel): JsValue = Json.obj(
      "column" -> o.getColumn,
      "timestamp" -> o.getTimestamp,
      "$" -> o.getValue
    )
  }

  implicit object RowModelFormat extends Format[RowModel] {
    override def reads(json: JsValue): JsResult[RowModel] = {
      val rowModel = new RowModel
      // as throws a JsResultException instead of returning JsError when "key" is missing or not a
      // string, so a bad row escapes reads as an exception.
      val key = (json \ "key").as[Array[Byte]]
      // "Cell" must be an array; each element is read by CellModelFormat, in array order.
      val cells = (json \ "Cell").as[Array[CellModel]]
      rowModel.setKey(key)
      cells.foreach(rowModel.addCell)
      JsSuccess(rowModel)
    }

    override def writes(o: RowModel): JsValue = {
      val jCells: java.util.List[CellModel] = o.getCells
      // A row with no cell list is written with "Cell" as an empty array.
      val cells: Seq[CellModel] = if (jCells == null) Nil else jCells.asScala
      Json.obj(
        "key" -> o.getKey,
        "Cell" -> cells
      )
    }
  }

  implicit object CellSetModelFormat extends Format[CellSetModel] {
    override def reads(json: JsValue): JsResult[CellSetModel] = {
      val cellSetModel = new CellSetModel
      // "Row" is required and each element goes through RowModelFormat, so a row lacking "key" or
      // "Cell" makes the whole cell set throw.
      val rows = (json \ "Row").as[Array[RowModel]]
      rows.foreach(cellSetModel.addRow)
      JsSuccess(cellSetModel)
    }

    override def writes(o: CellSetModel): JsValue = {
      val rows = o.getRows.asScala
      Json.obj(
        "Row" -> rows
      )
    }
  }

  implicit object ScannerModelReads extends Reads[ScannerModel] {
    override def reads(json: JsValue): JsResult[ScannerModel] = {
      // Every scanner property is optional and any property with the wrong JSON type is skipped,
      // e.g. "batch":"10" as a string leaves batch unset.
      val scannerModel = new ScannerModel
      (json \ "startRow").asOpt[Array[Byte]] match {
        case Some(startRow) => scannerModel.setStartRow(startRow)
        case _ =>
      }
      (json \ "endRow").asOpt[Array[Byte]] match {
        case Some(endRow) => scannerModel.setEndRow(endRow)
        case _ =>
      }
      (json \ "columns").asOpt[List[Array[Byte]]] match {
        case Some(columns) => scannerModel.setColumns(columns.asJava)
        case _ =>
      }
      (json \ "batch").asOpt[Int] match {
        case Some(batch) => scannerModel.setBatch(batch)
        case _ =>
      }
      (json \ "startTime").asOpt[Long] match {
        case Some(startTime) => scannerModel.setStartTime(startTime)
        case _ =>
      }
      (json \ "endTime").asOpt[Long] match {
        case Some(endTime) => scannerModel.setEndTime(endTime)
        case _ =>
      }
      (json \ "filter").asOpt[String] match {
        // The raw filter string is logged at debug level before being set.
        case Some(filter) => logger.debug("filter = " + filter)
          scannerModel.setFilter(filter)
        case _ =>
      }
      (json \ "maxVersions").asOpt[Int] match {
        case Some(maxVersions) => scannerModel.setMaxVersions(maxVersions)
        case _ =>
      }
      (json \ "caching").asOpt[Int] match {
        case Some(caching) => scannerModel.setCaching(caching)
        case _ =>
      }
      JsSuccess(scannerModel)
    }
  }

  implicit object ColumnSchemaModelFormat extends Format[ColumnSchemaModel] {
    /**
     * Produces a flat object of string values: "name" goes in first, then every attribute by its
     * toString, so an attribute keyed "name" replaces it and a numeric BLOCKSIZE of 65536 is
     * written as "65536".
     */
    override def writes(o: ColumnSchemaModel): JsValue = {
      val name = o.getName
      val attrs = o.getAny.entrySet().asScala
      val attrMap = mutable.Map[String, String]("name" -> name)

      for (attr <- attrs) {
        val k = attr.getKey.toString
        val v = attr.getValue.toString
        attrMap += (k -> v)
      }
      Json.toJson(
        attrMap.toMap
      )
    }

    /**
     * Only the listed attribute keys are copied; each is read with its own JSON type and stored as
     * that boxed value, and any other key is ignored.
     */
    override def reads(json: JsValue): JsResult[ColumnSchemaModel] = {
      val columnSchemaModel = new ColumnSchemaModel

      (json \ "name").asOpt[String] match {
        case Some(value) => columnSchemaModel.setName(value)
        case _ => JsError("name property not found")
      }
      (json \ "BLOCKCACHE").asOpt[String] match {
        case Some(value) => columnSchemaModel.addAttribute("BLOCKCACHE", value)
        case _ =>
      }
      (json \ "BLOCKSIZE").asOpt[Long] match {
        case Some(value) => columnSchemaModel.addAttribute("BLOCKSIZE", value)
        case _ =>
      }
      (json \ "BLOOMFILTER").asOpt[String] match {
        case Some(value) => columnSchemaModel.addAttribute("BLOOMFILTER", value)
        case _ =>
      }
      (json \ "COMPRESSION").asOpt[String] match {
        case Some(value) => columnSchemaModel.addAttribute("COMPRESSION", value)
        case _ =>
      }
      (json \ "DATA_BLOCK_ENCODING").asOpt[String] match {
        case Some(value) => columnSchemaModel.addAttribute("DATA_BLOCK_ENCODING", value)
        case _ =>
      }
      (json \ "IN_MEMORY").asOpt[Boolean] match {
        case Some(value) => columnSchemaModel.addAttribute("IN_MEMORY", value)
        case _ =>
      }
      (json \ "KEEP_DELETED_CELLS").asOpt[String] match {
        case Some(value) => columnSchemaModel.addAttribute("KEEP_DELETED_CELLS", value)
        case _ =>
      }
      (json \ "MIN_VERSIONS").asOpt[Long] match {
        case Some(value) => columnSchemaModel.addAttribute("MIN_VERSIONS", value)
        case _ =>
      }
      (json \ "REPLICATION_SCOPE").asOpt[Long] match {
        case Some(value) => columnSchemaModel.addAttribute("REPLICATION_SCOPE", value)
        case _ =>
      }
      (json \ "TTL").asOpt[Long] match {
        case Some(value) => columnSchemaModel.addAttribute("TTL", value)
        case _ =>
      }
      (json \ "VERSIONS").asOpt[Long] match {
        case Some(value) => columnSchemaModel.addAttribute("VERSIONS", value)
        case _ =>
      }
      JsSuccess(columnSchemaModel)
    }
  }

  implicit object TableSchemaModelFormat extends Format[TableSchemaModel] {
    override def writes(o: TableSchemaModel): JsValue = {
      val name = o.getName
      val attrs = o.getAny.entrySet().asScala
      val columns = o.getColumns.asScala
      val attrMap = mutable.Map[String, String]("name" -> name)

      for (attr <- attrs) {
        val k = attr.getKey.toString
        val v = attr.getValue.toString
        attrMap += (k -> v)
      }
      // Converting a string map always yields a JSON object, so the cast to JsObject holds.
      val attrJson = Json.toJson(attrMap.toMap).as[JsObject]
      // Column families are written through ColumnSchemaModelFormat under "ColumnSchema".
      attrJson + ("ColumnSchema" -> Json.toJson(columns))
    }

    override def reads(json: JsValue): JsResult[TableSchemaModel] = {
      val tableSchemaModel = new TableSchemaModel
      (json \ "name").asOpt[String] match {
        case Some(value) => tableSchemaModel.setName(value)
        // A missing or non-string name ends reading with this JsError before any attribute is
        // looked at.
        case _ => return JsError("name property not found")
      }
      (json \ "IS_META").asOpt[Boolean] match {
        case Some(value) => tableSchemaModel.addAttribute("IS_META", value)
        case _ =>
      }
      (json \ "IS_ROOT").asOpt[Boolean] match {
        case Some(value) => tableSchemaModel.addAttribute("IS_ROOT", value)
        case _ =>
      }
      (json \ "READONLY").asOpt[Boolean] match {
        case Some(value) => tableSchemaModel.addAttribute("READONLY", value)
        case _ =>
      }
      (json \ "ColumnSchema").asOpt[Array[ColumnSchemaModel]] match {
        case Some(families) => families.foreach { family: ColumnSchemaModel => tableSchemaModel.addColumnFamily(family)}
        case _ =>
      }
      JsSuccess(tableSchemaModel)
    }
  }

}
