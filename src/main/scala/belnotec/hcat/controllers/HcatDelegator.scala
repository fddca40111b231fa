/*
 * Serves the HCatalog database, table, column, partition and property calls straight from a Hive
 * metastore client. Each public method hands a closure to run, which opens a client, renders the
 * closure's JsObject as text, closes the client, and turns any exception into an error object with
 * a status. Create, rename and add-partition calls go through withGroupAndPermissions to set the
 * group and permissions on the resulting directory. The companion object holds the helpers that
 * turn metastore objects into JSON and that parse partition specs.
 */
package belnotec.hcat.controllers

import java.util

import org.apache.hadoop.fs.Path
import org.apache.hadoop.fs.permission.FsPermission
import org.apache.hadoop.hive.conf.HiveConf
import org.apache.hadoop.hive.metastore.{HiveMetaStoreClient, IMetaStoreClient, TableType}
import org.apache.hadoop.hive.metastore.api._
import org.apache.hadoop.hive.serde.serdeConstants
import org.apache.hive.hcatalog.templeton._
import org.apache.hive.hcatalog.templeton.TableDesc.SortDirectionDesc
import org.apache.hive.hcatalog.templeton.tool.TempletonUtils.isset
import play.api.libs.json.{JsObject, Json}

import scala.collection.JavaConverters._

/**
 * Carries out the HCatalog calls on the Hive metastore (conf/hive-site.xml). Each call answers a
 * JSON object as text; a failed one answers {"error": message, "errorCode": HTTP status}.
 */
class HcatDelegator {

  import HcatDelegator._

  private val conf = new HiveConf()

  /**
   * Runs f on a new metastore client, closed after it.
   */
  private def run(f: IMetaStoreClient => JsObject): String = {
    // The client is created inside the try, so an unreachable metastore also becomes an error
    // reply (500). The specific cases come before the catch-all: an AlreadyExistsException from
    // addOneColumn answers 409, and the IllegalArgumentException from a bad partition spec answers
    // 400.
    try {
      val client = new HiveMetaStoreClient(conf)
      try {
        f(client).toString
      } finally {
        client.close()
      }
    } catch {
      case e @ (_: NoSuchObjectException | _: UnknownDBException | _: UnknownTableException) => error(e, 404)
      case e: AlreadyExistsException => error(e, 409)
      case e @ (_: InvalidObjectException | _: IllegalArgumentException) => error(e, 400)
      case e: Exception => error(e, 500)
    }
  }

  private def error(e: Throwable, status: Int): String = {
    // String.valueOf turns a null message into the text null, so the error key always holds a
    // string.
    Json.obj("error" -> String.valueOf(e.getMessage), "errorCode" -> status).toString
  }

  /**
   * Runs create, then gives the directory at location the group and the rwxr-xr-x style
   * permissions when they are set. The permissions are checked before create runs, and location
   * is looked up only when needed.
   */
  private def withGroupAndPermissions(group: String, permissions: String)(create: => Unit)(location: => String): Unit = {
    // Three rwx groups of nine letters, such as rwxr-x---, pass. rwx alone or rwxrwxrwz throws
    // before anything is created, and run answers 400.
    if (isset(permissions) && !permissions.matches("([r-][w-][x-]){3}")) {
      throw new IllegalArgumentException("Invalid permissions " + permissions)
    }
    create
    if (isset(group) || isset(permissions)) {
      val path = new Path(location)
      val fs = path.getFileSystem(conf)
      if (isset(permissions)) {
        // FsPermission.valueOf expects the ten-character ls form with a type letter in front,
        // hence the added d: rwxr-x--- becomes drwxr-x---.
        fs.setPermission(path, FsPermission.valueOf("d" + permissions))
      }
      if (isset(group)) {
        // A null user name leaves the owner as it is, so only the group changes.
        fs.setOwner(path, null, group)
      }
    }
  }

  def listDatabases(user: String, dbPattern: String): String = run { client =>
    Json.obj("databases" -> client.getDatabases(dbPattern).asScala)
  }

  def descDatabase(user: String, db: String, extended: Boolean): String = run { client =>
    val database = client.getDatabase(db)
    val desc = Json.obj("database" -> database.getName, "comment" -> Option(database.getDescription),
      "location" -> database.getLocationUri)
    if (extended) desc ++ Json.obj("params" -> toMap(database.getParameters)) else desc
  }

  def createDatabase(user: String, desc: DatabaseDesc): String = run { client =>
    val database = new Database(desc.database, desc.comment, desc.location,
      new util.HashMap[String, String](Option(desc.properties).getOrElse(new util.HashMap[String, String])))
    database.setOwnerName(user)
    database.setOwnerType(PrincipalType.USER)
    // The location is read back from the metastore after creation, so a database created without
    // one still gets its group and permissions on the directory the metastore reports.
    withGroupAndPermissions(desc.group, desc.permissions)(
      client.createDatabase(database))(
      client.getDatabase(desc.database).getLocationUri)
    Json.obj("database" -> desc.database)
  }

  /**
   * option cascade drops the database's tables too; otherwise a database with tables is refused.
   */
  def dropDatabase(user: String, db: String, ifExists: Boolean, option: String, group: String, permissions: String): String = run { client =>
    // The arguments are: delete the data too, ignore an unknown database when ifExists is set, and
    // cascade. The option compare ignores case, so CASCADE works as well as cascade.
    client.dropDatabase(db, true, ifExists, "cascade".equalsIgnoreCase(option))
    Json.obj("database" -> db)
  }

  def listTables(user: String, db: String, tablePattern: String): String = run { client =>
    // getDatabase runs only for its NoSuchObjectException, so an unknown database answers 404.
    client.getDatabase(db)
    Json.obj("tables" -> client.getTables(db, tablePattern).asScala)
  }

  def descTable(user: String, db: String, table: String, extended: Boolean): String = run { client =>
    val t = client.getTable(db, table)
    val desc = Json.obj("columns" -> t.getSd.getCols.asScala.map(columnJson))
    if (extended) {
      desc ++ Json.obj("partitionColumns" -> t.getPartitionKeys.asScala.map(columnJson), "location" -> t.getSd.getLocation,
        "owner" -> Option(t.getOwner), "tableType" -> t.getTableType, "params" -> toMap(t.getParameters))
    } else {
      desc
    }
  }

  def descExtendedTable(user: String, db: String, table: String): String = descTable(user, db, table, true)

  def createTable(user: String, db: String, desc: TableDesc): String = run { client =>
    // With ifNotExists and an existing table nothing changes, yet the reply names the table as
    // usual. Without ifNotExists, the metastore's AlreadyExistsException answers 409.
    if (!(desc.ifNotExists && client.tableExists(db, desc.table))) {
      val table = new Table()
      table.setDbName(db)
      table.setTableName(desc.table)
      table.setOwner(user)
      // The desc's properties are copied into a new map first, so the comment and EXTERNAL entries
      // added next do not go into the desc's own map.
      table.setParameters(new util.HashMap[String, String](Option(desc.tableProperties).getOrElse(new util.HashMap[String, String])))
      if (desc.comment != null) {
        table.putToParameters("comment", desc.comment)
      }
      setExternal(table, desc.external)
      table.setPartitionKeys(fieldSchemas(desc.partitionedBy))

      val format = Option(desc.format).getOrElse(new TableDesc.StorageFormatDesc)
      // storedAs is upper-cased, so orc finds ORC, and no format or no storedAs means TEXTFILE. A
      // name outside StorageFormats throws IllegalArgumentException, answered 400; the throw sits
      // in getOrElse's by-name default, so it runs only on a miss.
      val storedAs = Option(format.storedAs).getOrElse("TEXTFILE").toUpperCase
      val (inputFormat, outputFormat, serde) = StorageFormats.getOrElse(storedAs,
        throw new IllegalArgumentException("Unknown storage format " + format.storedAs))
      val serdeInfo = new SerDeInfo(null, serde, new util.HashMap[String, String])
      // The table starts uncompressed with -1 buckets unless clusteredBy sets them below. The sort
      // column list is a fresh ArrayList so addToSortCols can append to it.
      val sd = new StorageDescriptor(fieldSchemas(desc.columns), desc.location, inputFormat, outputFormat, false, -1,
        serdeInfo, new util.ArrayList[String], new util.ArrayList[Order], new util.HashMap[String, String])
      Option(format.rowFormat).foreach { rowFormat =>
        Option(rowFormat.fieldsTerminatedBy).foreach { delimiter =>
          // A field delimiter is stored under both the field delimiter key and the serialization
          // format key.
          serdeInfo.putToParameters(serdeConstants.FIELD_DELIM, delimiter)
          serdeInfo.putToParameters(serdeConstants.SERIALIZATION_FORMAT, delimiter)
        }
        Option(rowFormat.collectionItemsTerminatedBy).foreach(serdeInfo.putToParameters(serdeConstants.COLLECTION_DELIM, _))
        Option(rowFormat.mapKeysTerminatedBy).foreach(serdeInfo.putToParameters(serdeConstants.MAPKEY_DELIM, _))
        Option(rowFormat.linesTerminatedBy).foreach(serdeInfo.putToParameters(serdeConstants.LINE_DELIM, _))
        Option(rowFormat.serde).foreach { s =>
          // A given serde replaces the one chosen from StorageFormats, and its properties join the
          // SerDe parameters.
          serdeInfo.setSerializationLib(s.name)
          Option(s.properties).foreach(serdeInfo.getParameters.putAll)
        }
      }
      Option(format.storedBy).foreach { storedBy =>
        // A storage handler is recorded as a table parameter, while its properties go to the SerDe
        // parameters.
        table.putToParameters(hive_metastoreConstants.META_TABLE_STORAGE, storedBy.className)
        Option(storedBy.properties).foreach(serdeInfo.getParameters.putAll)
      }
      Option(desc.clusteredBy).foreach { clusteredBy =>
        Option(clusteredBy.columnNames).foreach(sd.setBucketCols)
        Option(clusteredBy.sortedBy).foreach(_.asScala.foreach { sortOrder =>
          // ASC is stored as 1 and any other direction as 0.
          sd.addToSortCols(new Order(sortOrder.columnName, if (sortOrder.order == SortDirectionDesc.ASC) 1 else 0))
        })
        sd.setNumBuckets(clusteredBy.numberOfBuckets)
      }
      table.setSd(sd)
      withGroupAndPermissions(desc.group, desc.permissions)(
        client.createTable(table))(
        client.getTable(db, desc.table).getSd.getLocation)
    }
    Json.obj("database" -> db, "table" -> desc.table)
  }

  /**
   * The existing table's definition under the new name, with the desc's external and location.
   */
  def createTableLike(user: String, db: String, desc: TableLikeDesc): String = run { client =>
    val existing = client.getTable(db, desc.existingTable)
    if (!(desc.ifNotExists && client.tableExists(db, desc.newTable))) {
      // Only the copy is changed, so the fetched table keeps its name and location. The create
      // time is reset to 0, and a null desc.location clears the copied path.
      val table = existing.deepCopy
      table.setTableName(desc.newTable)
      table.setOwner(user)
      table.setCreateTime(0)
      table.getSd.setLocation(desc.location)
      setExternal(table, desc.external)
      withGroupAndPermissions(desc.group, desc.permissions)(
        client.createTable(table))(
        client.getTable(db, desc.newTable).getSd.getLocation)
    }
    Json.obj("database" -> db, "table" -> desc.newTable)
  }

  def renameTable(user: String, db: String, oldTable: String, newTable: String, group: String, permissions: String): String = run { client =>
    val table = client.getTable(db, oldTable)
    // Checked before alter_table, so a name already in use answers 409 through
    // AlreadyExistsException.
    if (client.tableExists(db, newTable)) {
      throw new AlreadyExistsException("Table %s.%s already exists".format(db, newTable))
    }
    table.setTableName(newTable)
    // alter_table finds the table by oldTable and stores the renamed object, so the directory is
    // then looked up under newTable.
    withGroupAndPermissions(group, permissions)(
      client.alter_table(db, oldTable, table))(
      client.getTable(db, newTable).getSd.getLocation)
    Json.obj("database" -> db, "table" -> newTable)
  }

  def dropTable(user: String, db: String, table: String, ifExists: Boolean, group: String, permissions: String): String = run { client =>
    // The data is deleted with the table, and a missing table is ignored only when ifExists is
    // set.
    client.dropTable(db, table, true, ifExists)
    Json.obj("database" -> db, "table" -> table)
  }

  def listColumns(user: String, db: String, table: String): String = run { client =>
    Json.obj("columns" -> allColumns(client.getTable(db, table)).map(columnJson))
  }

  def descOneColumn(user: String, db: String, table: String, column: String): String = run { client =>
    // Names match ignoring case and partition columns are searched too; a miss throws
    // NoSuchObjectException, answered 404.
    val found = allColumns(client.getTable(db, table)).find(_.getName.equalsIgnoreCase(column)).getOrElse(
      throw new NoSuchObjectException("Column %s does not exist in table %s.%s".format(column, db, table)))
    Json.obj("column" -> columnJson(found))
  }

  def addOneColumn(user: String, db: String, table: String, desc: ColumnDesc): String = run { client =>
    val t = client.getTable(db, table)
    // The duplicate check covers partition keys as well, but the new column is appended only to
    // the data columns.
    if (allColumns(t).exists(_.getName.equalsIgnoreCase(desc.name))) {
      throw new AlreadyExistsException("Column %s already exists in table %s.%s".format(desc.name, db, table))
    }
    t.getSd.addToCols(new FieldSchema(desc.name, desc.`type`, desc.comment))
    client.alter_table(db, table, t)
    Json.obj("database" -> db, "table" -> table, "column" -> desc.name)
  }

  def listPartitions(user: String, db: String, table: String): String = run { client =>
    val t = client.getTable(db, table)
    // A maximum of -1 asks for every partition.
    Json.obj("partitions" -> client.listPartitions(db, table, -1: Short).asScala.map(p => partitionJson(t, p.getValues)))
  }

  def descOnePartition(user: String, db: String, table: String, partition: String): String = run { client =>
    val t = client.getTable(db, table)
    val p = client.getPartition(db, table, partitionValues(t, partition))
    partitionJson(t, p.getValues) ++ Json.obj("location" -> p.getSd.getLocation)
  }

  def addOnePartition(user: String, db: String, table: String, desc: PartitionDesc): String = run { client =>
    val t = client.getTable(db, table)
    val values = partitionValues(t, desc.partition)
    // The partition's storage descriptor is a copy of the table's with only the location replaced;
    // its create and access times are 0.
    val sd = t.getSd.deepCopy
    sd.setLocation(desc.location)
    try {
      withGroupAndPermissions(desc.group, desc.permissions)(
        client.add_partition(new Partition(values, db, table, 0, 0, sd, new util.HashMap[String, String])))(
        client.getPartition(db, table, values).getSd.getLocation)
    } catch {
      // An existing partition is passed over only with ifNotExists; otherwise run answers 409.
      case e: AlreadyExistsException if desc.ifNotExists =>
    }
    Json.obj("database" -> db, "table" -> table, "partition" -> desc.partition)
  }

  def dropPartition(user: String, db: String, table: String, partition: String, ifExists: Boolean, group: String, permissions: String): String = run { client =>
    val values = partitionValues(client.getTable(db, table), partition)
    try {
      client.dropPartition(db, table, values, true)
    } catch {
      // A missing partition is ignored only with ifExists; otherwise run answers 404.
      case e: NoSuchObjectException if ifExists =>
    }
    Json.obj("database" -> db, "table" -> table, "partition" -> partition)
  }

  def listTableProperties(user: String, db: String, table: String): String = run { client =>
    Json.obj("properties" -> toMap(client.getTable(db, table).getParameters))
  }

  def descTableProperty(user: String, db: String, table: String, property: String): String = run { client =>
    // A missing property throws NoSuchObjectException, so the reply is 404 rather than a null
    // value.
    val value = Option(client.getTable(db, table).getParameters.get(property)).getOrElse(
      throw new NoSuchObjectException("Table property %s does not exist in table %s.%s".format(property, db, table)))
    Json.obj("property" -> Json.obj(property -> value))
  }

  def addOneTableProperty(user: String, db: String, table: String, desc: TablePropertyDesc): String = run { client =>
    val t = client.getTable(db, table)
    // putToParameters overwrites a property of the same name, so this also updates an existing
    // one.
    t.putToParameters(desc.name, desc.value)
    client.alter_table(db, table, t)
    Json.obj("database" -> db, "table" -> table, "property" -> desc.name)
  }
}

object HcatDelegator {

  private val LazySimpleSerDe = "org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe"

  /**
   * Input format, output format and SerDe of each storedAs name.
   */
  private val StorageFormats = Map(
    "TEXTFILE" -> ("org.apache.hadoop.mapred.TextInputFormat", "org.apache.hadoop.hive.ql.io.HiveIgnoreKeyTextOutputFormat", LazySimpleSerDe),
    "SEQUENCEFILE" -> ("org.apache.hadoop.mapred.SequenceFileInputFormat", "org.apache.hadoop.hive.ql.io.HiveSequenceFileOutputFormat", LazySimpleSerDe),
    "RCFILE" -> ("org.apache.hadoop.hive.ql.io.RCFileInputFormat", "org.apache.hadoop.hive.ql.io.RCFileOutputFormat",
      "org.apache.hadoop.hive.serde2.columnar.LazyBinaryColumnarSerDe"),
    "ORC" -> ("org.apache.hadoop.hive.ql.io.orc.OrcInputFormat", "org.apache.hadoop.hive.ql.io.orc.OrcOutputFormat",
      "org.apache.hadoop.hive.ql.io.orc.OrcSerde"))

  /**
   * Matches a value wrapped in the same quote at both ends and captures what is inside: 'us' and
   * "us" both give us, while 'us" does not match.
   */
  private val QuotedValue = """(['"])(.*)\1""".r

  private def toMap(params: util.Map[String, String]): Map[String, String] = {
    Option(params).map(_.asScala.toMap).getOrElse(Map.empty)
  }

  private def setExternal(table: Table, external: Boolean): Unit = {
    if (external) {
      table.setTableType(TableType.EXTERNAL_TABLE.toString)
      // An external table is marked twice, by table type and by the EXTERNAL parameter. Making a
      // table managed removes that parameter, which matters when createTableLike copies an
      // external table.
      table.putToParameters("EXTERNAL", "TRUE")
    } else {
      table.setTableType(TableType.MANAGED_TABLE.toString)
      table.getParameters.remove("EXTERNAL")
    }
  }

  private def fieldSchemas(columns: util.List[ColumnDesc]): util.List[FieldSchema] = {
    new util.ArrayList(Option(columns).map(_.asScala).getOrElse(Nil).map(c => new FieldSchema(c.name, c.`type`, c.comment)).asJava)
  }

  private def allColumns(table: Table): Seq[FieldSchema] = table.getSd.getCols.asScala ++ table.getPartitionKeys.asScala

  private def columnJson(column: FieldSchema): JsObject = {
    Json.obj("name" -> column.getName, "type" -> column.getType, "comment" -> Option(column.getComment))
  }

  private def partitionJson(table: Table, values: util.List[String]): JsObject = {
    // Keys pair with values by position, and zip stops at the shorter list.
    val pairs = table.getPartitionKeys.asScala.map(_.getName).zip(values.asScala)
    // For keys dt and country with values 1 and us, the name is dt='1',country='us'.
    Json.obj(
      "name" -> pairs.map { case (key, value) => "%s='%s'".format(key, value) }.mkString(","),
      "values" -> pairs.map { case (key, value) => Json.obj("columnName" -> key, "columnValue" -> value) })
  }

  /**
   * The values of a key=value[,key=value] partition spec (values may be quoted), in the order of
   * the table's partition keys, which the spec must name exactly.
   */
  private def partitionValues(table: Table, spec: String): util.List[String] = {
    // Each pair is split at its first = only, so a=b=c gives key a and value b=c. A pair with no =
    // throws IllegalArgumentException, answered 400.
    val given = spec.split(",").map { pair =>
      pair.split("=", 2) match {
        // Keys are trimmed and lower-cased. A quoted value keeps its inner text as written, while
        // an unquoted one is trimmed.
        case Array(key, QuotedValue(_, value)) => key.trim.toLowerCase -> value
        case Array(key, value) => key.trim.toLowerCase -> value.trim
        case _ => throw new IllegalArgumentException("Invalid partition spec " + spec)
      }
    }.toMap
    val keys = table.getPartitionKeys.asScala.map(_.getName.toLowerCase)
    // The spec must name every partition key and no other, in any order and any case; a repeated
    // key keeps its last value. With keys dt and country, Country='us', dt=1 passes, while dt=1
    // alone fails.
    if (given.keySet != keys.toSet) {
      throw new IllegalArgumentException("Partition spec %s does not match the partition keys %s".format(spec, keys.mkString(",")))
    }
    // Values come back in partition-key order, so the spec above yields the list 1, us.
    keys.map(given).asJava
  }
}
