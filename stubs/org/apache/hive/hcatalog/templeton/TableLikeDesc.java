/*
 * Stand-in for the class of the same name in org.apache.hive.hcatalog:hive-webhcat, which no
 * registry serves: only the public fields that this project sets and reads.
 */
package org.apache.hive.hcatalog.templeton;

public class TableLikeDesc {
  public String group;
  public String permissions;
  public boolean external;
  public boolean ifNotExists;
  public String location;
  public String existingTable;
  public String newTable;
}
