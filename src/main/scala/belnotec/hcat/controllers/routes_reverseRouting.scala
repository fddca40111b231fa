/*
 * Builds reverse routes for an HTTP API over databases, tables, and each table's properties,
 * partitions and columns: each method returns a Play Call that pairs an HTTP verb with a URL, so
 * callers can produce links without hard-coding paths. Every URL starts with Routes.prefix plus
 * Routes.defaultPrefix, read fresh on each call, followed by the fixed "api/v1/hcat/ddl/database"
 * path and any name segments. The classes hold no state of their own, so methods may be called in
 * any order.
 */
import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.core.Router._

import play.api.mvc._

package belnotec.hcat.controllers {

  /**
   * Calls for a single database or for the list of all databases; get, put and delete share one
   * URL and differ only in the verb.
   */
  class ReverseDatabaseAPI {


    /**
     * The db name goes through dynamicString and then the String PathBindable's unbind under the
     * key "db" before it is appended.
     */
    def delete(db:String): Call = {
      
      // For example, if the prefix were "/" and the default prefix were empty, delete("sales")
      // would give DELETE "/api/v1/hcat/ddl/database/sales".
      Call("DELETE", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)))
    
    }
  
    def put(db:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)))
    
    }
  
    /**
     * Takes no arguments and ends at "database" with no trailing slash, so its URL differs from
     * get's by the missing name segment.
     */
    def list(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database")
    
    }
  
    def get(db:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)))
    
    }
  
  }

  /**
   * Calls for a named property of a table, nested under both the database and the table segments.
   */
  class ReversePropertyAPI {


    /**
     * Segments are appended in the order db, table, property, each bound under its own parameter
     * name, so swapping the arguments changes the path.
     */
    def put(db:String, table:String, property:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/property/" + implicitly[PathBindable[String]].unbind("property", dynamicString(property)))
    
    }
  
    def get(db:String, table:String, property:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/property/" + implicitly[PathBindable[String]].unbind("property", dynamicString(property)))
    
    }
  
    /**
     * Ends at "/property" with no name, which distinguishes it from get's URL for the same db and
     * table.
     */
    def list(db:String, table:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/property")
    
    }
  
  }

  /**
   * Calls for tables within a database; get, post, put and delete all share the same db/table URL
   * and differ only in the verb.
   */
  class ReverseTableAPI {


    def list(db:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table")
    
    }
  
    /**
     * Builds db/table/existingtable/like/newtable, so the extra "like" segment keeps this PUT
     * apart from put's PUT on the same table.
     */
    def clonetable(db:String, existingtable:String, newtable:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("existingtable", dynamicString(existingtable)) + "/like/" + implicitly[PathBindable[String]].unbind("newtable", dynamicString(newtable)))
    
    }
  
    def delete(db:String, table:String): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)))
    
    }
  
    def post(db:String, table:String): Call = {
      
      Call("POST", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)))
    
    }
  
    def get(db:String, table:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)))
    
    }
  
    /**
     * Uses the same URL as get, post and delete, so only the PUT verb identifies this call.
     */
    def put(db:String, table:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)))
    
    }
  
  }

  /**
   * Calls for partitions of a table; each named partition follows the fixed "/partition/" segment.
   */
  class ReversePartitionAPI {


    def delete(db:String, table:String, partition:String): Call = {
      
      Call("DELETE", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/partition/" + implicitly[PathBindable[String]].unbind("partition", dynamicString(partition)))
    
    }
  
    def put(db:String, table:String, partition:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/partition/" + implicitly[PathBindable[String]].unbind("partition", dynamicString(partition)))
    
    }
  
    def get(db:String, table:String, partition:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/partition/" + implicitly[PathBindable[String]].unbind("partition", dynamicString(partition)))
    
    }
  
    /**
     * Ends at "/partition" with no partition name, so its URL differs from get's by the missing
     * last segment.
     */
    def list(db:String, table:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/partition")
    
    }
  
  }

  /**
   * Calls for columns of a table; the segment layout is the same as in the partition and property
   * calls, with "column" as the fixed word.
   */
  class ReverseColumnAPI {


    def put(db:String, table:String, column:String): Call = {
      
      Call("PUT", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/column/" + implicitly[PathBindable[String]].unbind("column", dynamicString(column)))
    
    }
  
    def get(db:String, table:String, column:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/column/" + implicitly[PathBindable[String]].unbind("column", dynamicString(column)))
    
    }
  
    /**
     * Ends at "/column" with no name, so its URL differs from get's, which adds the column name
     * after "/column/".
     */
    def list(db:String, table:String): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "api/v1/hcat/ddl/database/" + implicitly[PathBindable[String]].unbind("db", dynamicString(db)) + "/table/" + implicitly[PathBindable[String]].unbind("table", dynamicString(table)) + "/column")
    
    }
  
  }


}
