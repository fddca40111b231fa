/*
 * Builds a handler reference for the regions route, pairing the RegionAPI.regions action for a
 * table with its GET verb, one String parameter class and its path under the router prefix.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the region routes
  class ReverseRegionAPI {

    def regions(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.RegionAPI.regions(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.RegionAPI", "regions", Seq(classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/regions""")
      )
    }
  
  }

}
