/*
 * Holds one shared instance of each of five Reverse*API classes (database, property, table,
 * partition and column) in three parallel sets: on routes, on routes.javascript and on routes.ref.
 * Each field is final, so every caller reading it, such as routes.ref.TableAPI, gets the same
 * object.
 */
package belnotec.hcat.controllers;

public class routes {
  
  /**
   * Full package names keep these apart from the same-named classes in the javascript and ref
   * packages. No single import could cover all three.
   */
  public static final belnotec.hcat.controllers.ReverseDatabaseAPI DatabaseAPI = new belnotec.hcat.controllers.ReverseDatabaseAPI();
  public static final belnotec.hcat.controllers.ReversePropertyAPI PropertyAPI = new belnotec.hcat.controllers.ReversePropertyAPI();
  public static final belnotec.hcat.controllers.ReverseTableAPI TableAPI = new belnotec.hcat.controllers.ReverseTableAPI();
  public static final belnotec.hcat.controllers.ReversePartitionAPI PartitionAPI = new belnotec.hcat.controllers.ReversePartitionAPI();
  public static final belnotec.hcat.controllers.ReverseColumnAPI ColumnAPI = new belnotec.hcat.controllers.ReverseColumnAPI();

  // Classes
  public static class javascript {
    
    /**
     * Built on first use of routes.javascript, independently of the outer class's initialization.
     */
    public static final belnotec.hcat.controllers.javascript.ReverseDatabaseAPI DatabaseAPI = new belnotec.hcat.controllers.javascript.ReverseDatabaseAPI();
    public static final belnotec.hcat.controllers.javascript.ReversePropertyAPI PropertyAPI = new belnotec.hcat.controllers.javascript.ReversePropertyAPI();
    public static final belnotec.hcat.controllers.javascript.ReverseTableAPI TableAPI = new belnotec.hcat.controllers.javascript.ReverseTableAPI();
    public static final belnotec.hcat.controllers.javascript.ReversePartitionAPI PartitionAPI = new belnotec.hcat.controllers.javascript.ReversePartitionAPI();
    public static final belnotec.hcat.controllers.javascript.ReverseColumnAPI ColumnAPI = new belnotec.hcat.controllers.javascript.ReverseColumnAPI();
    
  }
        
  public static class ref {
    
    /**
     * The field names match the other two sets one for one.
     */
    public static final belnotec.hcat.controllers.ref.ReverseDatabaseAPI DatabaseAPI = new belnotec.hcat.controllers.ref.ReverseDatabaseAPI();
    public static final belnotec.hcat.controllers.ref.ReversePropertyAPI PropertyAPI = new belnotec.hcat.controllers.ref.ReversePropertyAPI();
    public static final belnotec.hcat.controllers.ref.ReverseTableAPI TableAPI = new belnotec.hcat.controllers.ref.ReverseTableAPI();
    public static final belnotec.hcat.controllers.ref.ReversePartitionAPI PartitionAPI = new belnotec.hcat.controllers.ref.ReversePartitionAPI();
    public static final belnotec.hcat.controllers.ref.ReverseColumnAPI ColumnAPI = new belnotec.hcat.controllers.ref.ReverseColumnAPI();
    
  }
              
}
