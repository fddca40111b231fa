/*
 * Stand-in for the class of the same name in org.apache.hive.hcatalog:hive-webhcat, which no
 * registry serves: only the public fields that this project sets and reads.
 */
package org.apache.hive.hcatalog.templeton;

import java.util.List;
import java.util.Map;

/**
 * Keeps only the public fields, so unlike the Hive WebHCat TableDesc, which defines its own equals
 * and toString, instances here compare by identity and print the default Object form.
 */
public class TableDesc {
  public String group;
  public String permissions;
  public boolean external;
  public boolean ifNotExists;
  public String table;
  public String comment;
  public List<ColumnDesc> columns;
  public List<ColumnDesc> partitionedBy;
  public ClusteredByDesc clusteredBy;
  public StorageFormatDesc format;
  public String location;
  public Map<String, String> tableProperties;

  public static class ClusteredByDesc {
    public List<String> columnNames;
    public List<ClusterSortOrderDesc> sortedBy;
    public int numberOfBuckets;
  }

  public static class ClusterSortOrderDesc {
    public String columnName;
    public SortDirectionDesc order;
  }

  public enum SortDirectionDesc {
    ASC, DESC
  }

  public static class StorageFormatDesc {
    public RowFormatDesc rowFormat;
    public String storedAs;
    public StoredByDesc storedBy;
  }

  public static class RowFormatDesc {
    public String fieldsTerminatedBy;
    public String collectionItemsTerminatedBy;
    public String mapKeysTerminatedBy;
    public String linesTerminatedBy;
    public SerdeDesc serde;
  }

  public static class SerdeDesc {
    public String name;
    public Map<String, String> properties;
  }

  public static class StoredByDesc {
    public String className;
    public Map<String, String> properties;
  }
}
