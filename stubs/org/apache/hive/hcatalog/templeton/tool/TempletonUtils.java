/*
 * Stand-in for the class of the same name in org.apache.hive.hcatalog:hive-webhcat, which no
 * registry serves: only the public fields that this project sets and reads.
 */
package org.apache.hive.hcatalog.templeton.tool;

public class TempletonUtils {
  /** True when the string is neither null nor empty. */
  public static boolean isset(String s) {
    return s != null && !s.isEmpty();
  }
}
