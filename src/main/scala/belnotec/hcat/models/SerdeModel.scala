/*
 * Builds a HCatalog SerdeDesc from a name and properties, handed to Java through an asJava
 * wrapper.
 */
package belnotec.hcat.models

import org.apache.hive.hcatalog.templeton.TableDesc.SerdeDesc

import scala.collection.JavaConverters._

case class SerdeModel(name: String, properties: Map[String, String]) {
  def toDesc: SerdeDesc = {
    val desc = new SerdeDesc()
    desc.name = name
    desc.properties = properties.asJava

    desc
  }
}
