/*
 * Play JSON readers that turn HCatalog request bodies into the model case classes. Each is
 * generated by Json.reads from the class's own field names, and mixing the trait in brings the
 * implicit ones into scope.
 */
package belnotec.hcat.controllers

import belnotec.hcat.models._
import play.api.libs.json.{Json, Reads}

/**
 * JSON readers for the HCatalog request bodies; keys are named as the model fields.
 */
trait RESTModelCombinators {

  implicit val databaseModelReads: Reads[DatabaseModel] = Json.reads[DatabaseModel]

  implicit val columnModelReads: Reads[ColumnModel] = Json.reads[ColumnModel]

  implicit val clusterSortOrderModelReads: Reads[ClusterSortOrderModel] = Json.reads[ClusterSortOrderModel]

  implicit val clusteredByModelReads: Reads[ClusteredByModel] = Json.reads[ClusteredByModel]

  implicit val serdeModelReads: Reads[SerdeModel] = Json.reads[SerdeModel]

  implicit val rowFormatModelReads: Reads[RowFormatModel] = Json.reads[RowFormatModel]

  implicit val storedByModelReads: Reads[StoredByModel] = Json.reads[StoredByModel]

  implicit val storageFormatModelReads: Reads[StorageFormatModel] = Json.reads[StorageFormatModel]

  implicit val tableModelReads: Reads[TableModel] = Json.reads[TableModel]

  implicit val tableLikeModelReads: Reads[TableLikeModel] = Json.reads[TableLikeModel]

  implicit val partitionModelReads: Reads[PartitionModel] = Json.reads[PartitionModel]

  /**
   * Unlike the others, this reader is not implicit, so it has to be passed by name, as in
   * json.as(tablePropertyModelReads).
   */
  val tablePropertyModelReads: Reads[TablePropertyModel] = Json.reads[TablePropertyModel]
}
