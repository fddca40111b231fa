/*
 * Stand-in for the class of the same name in org.apache.hive.hcatalog:hive-webhcat, which no
 * registry serves: only the public fields that this project sets and reads.
 */
package org.apache.hive.hcatalog.templeton;

import java.util.Map;

public class DatabaseDesc {
  public String group;
  public String permissions;
  public String database;
  public String comment;
  public String location;
  public Map<String, String> properties;
}
