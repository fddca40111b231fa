/*
 * Stand-in for the class of the same name in org.apache.hive.hcatalog:hive-webhcat, which no
 * registry serves: only the public fields that this project sets and reads.
 */
package org.apache.hive.hcatalog.templeton;

public class PartitionDesc {
  public String group;
  public String permissions;
  public String partition;
  public String location;
  public boolean ifNotExists;
}
