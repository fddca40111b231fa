/*
 * Turns an optional storage-handler class name and property map into an HCatalog StoredByDesc,
 * setting only the fields whose values are present.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableDesc.StoredByDesc

import scala.collection.JavaConverters._

case class StoredByModel(className: Option[String], properties: Option[Map[String, String]]) {
  def toDesc: StoredByDesc = {
    val desc = new StoredByDesc()
    className match {
      case Some(cname) => desc.className = cname
      case None => ()
    }

    properties match {
      // The Scala map is converted to a java.util.Map view with asJava before it is stored on the
      // descriptor.
      case Some(p) => desc.properties = p.asJava
      case None => ()
    }
    desc
  }
}
