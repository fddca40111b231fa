/*
 * Holds one shared instance of each of six Reverse*API classes (scanner, region, multi-row, table,
 * schema and row) in three parallel sets. The sets sit directly on routes, on the nested
 * routes.javascript class and on the nested routes.ref class. Callers reach them as, for example,
 * routes.RowAPI or routes.ref.RowAPI, and every read of a field returns the same object.
 */
package belnotec.hbase.controllers;

public class routes {
  
  /**
   * Types are fully qualified because ReverseScannerAPI and its siblings share simple names across
   * three packages, so one import could not serve all three sets. Each final field is built once,
   * when routes is initialized.
   */
  public static final belnotec.hbase.controllers.ReverseScannerAPI ScannerAPI = new belnotec.hbase.controllers.ReverseScannerAPI();
  public static final belnotec.hbase.controllers.ReverseRegionAPI RegionAPI = new belnotec.hbase.controllers.ReverseRegionAPI();
  public static final belnotec.hbase.controllers.ReverseMultiRowAPI MultiRowAPI = new belnotec.hbase.controllers.ReverseMultiRowAPI();
  public static final belnotec.hbase.controllers.ReverseTableAPI TableAPI = new belnotec.hbase.controllers.ReverseTableAPI();
  public static final belnotec.hbase.controllers.ReverseSchemaAPI SchemaAPI = new belnotec.hbase.controllers.ReverseSchemaAPI();
  public static final belnotec.hbase.controllers.ReverseRowAPI RowAPI = new belnotec.hbase.controllers.ReverseRowAPI();

  // Classes
  public static class javascript {
    
    /**
     * A static nested class is initialized separately, so these objects are created only on first
     * use of routes.javascript, not when routes loads.
     */
    public static final belnotec.hbase.controllers.javascript.ReverseScannerAPI ScannerAPI = new belnotec.hbase.controllers.javascript.ReverseScannerAPI();
    public static final belnotec.hbase.controllers.javascript.ReverseRegionAPI RegionAPI = new belnotec.hbase.controllers.javascript.ReverseRegionAPI();
    public static final belnotec.hbase.controllers.javascript.ReverseMultiRowAPI MultiRowAPI = new belnotec.hbase.controllers.javascript.ReverseMultiRowAPI();
    public static final belnotec.hbase.controllers.javascript.ReverseTableAPI TableAPI = new belnotec.hbase.controllers.javascript.ReverseTableAPI();
    public static final belnotec.hbase.controllers.javascript.ReverseSchemaAPI SchemaAPI = new belnotec.hbase.controllers.javascript.ReverseSchemaAPI();
    public static final belnotec.hbase.controllers.javascript.ReverseRowAPI RowAPI = new belnotec.hbase.controllers.javascript.ReverseRowAPI();
    
  }
        
  public static class ref {
    
    /**
     * These use the same field names as the other sets, so switching set means changing only the
     * qualifier.
     */
    public static final belnotec.hbase.controllers.ref.ReverseScannerAPI ScannerAPI = new belnotec.hbase.controllers.ref.ReverseScannerAPI();
    public static final belnotec.hbase.controllers.ref.ReverseRegionAPI RegionAPI = new belnotec.hbase.controllers.ref.ReverseRegionAPI();
    public static final belnotec.hbase.controllers.ref.ReverseMultiRowAPI MultiRowAPI = new belnotec.hbase.controllers.ref.ReverseMultiRowAPI();
    public static final belnotec.hbase.controllers.ref.ReverseTableAPI TableAPI = new belnotec.hbase.controllers.ref.ReverseTableAPI();
    public static final belnotec.hbase.controllers.ref.ReverseSchemaAPI SchemaAPI = new belnotec.hbase.controllers.ref.ReverseSchemaAPI();
    public static final belnotec.hbase.controllers.ref.ReverseRowAPI RowAPI = new belnotec.hbase.controllers.ref.ReverseRowAPI();
    
  }
              
}
