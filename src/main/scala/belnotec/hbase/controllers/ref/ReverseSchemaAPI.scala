/*
 * Builds handler references for the four schema routes of a table, one per HTTP verb, each pairing
 * the SchemaAPI action of the same name with its route metadata. All four share the path ending in
 * schema and take only the table name.
 */
import Routes.{prefix => _prefix}
import play.core.Router.HandlerDef

package belnotec.hbase.controllers.ref {

  // Handler references for the schema routes
  class ReverseSchemaAPI {

    /**
     * The HandlerDef arguments are, in order: this class's class loader, an empty string, the
     * controller class name, the method name, the parameter classes, the verb, an empty comment
     * and the prefixed path pattern.
     */
    def delete(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.SchemaAPI.delete(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.SchemaAPI", "delete", Seq(classOf[String]), "DELETE", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/schema""")
      )
    }
  
    def post(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.SchemaAPI.post(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.SchemaAPI", "post", Seq(classOf[String]), "POST", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/schema""")
      )
    }
  
    def put(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.SchemaAPI.put(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.SchemaAPI", "put", Seq(classOf[String]), "PUT", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/schema""")
      )
    }
  
    def get(tableName:String): _root_.play.api.mvc.HandlerRef[_] = {
      new _root_.play.api.mvc.HandlerRef(
        belnotec.hbase.controllers.SchemaAPI.get(tableName), HandlerDef(this.getClass.getClassLoader, "", "belnotec.hbase.controllers.SchemaAPI", "get", Seq(classOf[String]), "GET", """""", _prefix + """api/v1/hbase/$tableName<[^/]+>/schema""")
      )
    }
  
  }

}
