/*
 * Holds a dataset name and a column name, which can be flattened to a two-entry map and rebuilt
 * from one, with value equality over both fields. The dataset name can be changed after
 * construction; the column cannot.
 */
package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A reference to a {@link #column} on a {@link #datasetName}.
 */
public class ColumnRef {
  private String datasetName;
  private final String column;

  public ColumnRef(String datasetName, String column) {
    this.datasetName = datasetName;
    this.column = column;
  }

  public String getDatasetName() {
    return datasetName;
  }

  public void setDatasetName(String datasetName) {
    this.datasetName = datasetName;
  }

  public String getColumn() {
    return column;
  }

  Map toMap() {
    Map map = new HashMap();
    map.put("datasetName", datasetName);
    map.put("column", column);
    return map;
  }

  /**
   * A missing key gives a null field rather than an error, and a non-String value under either key
   * fails with ClassCastException.
   */
  static ColumnRef fromMap(Map map) {
    return new ColumnRef((String) map.get("datasetName"), (String) map.get("column"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ColumnRef columnRef = (ColumnRef) o;

    // Both fields decide equality and the hash, so changing the dataset name through
    // setDatasetName also changes the hash of an existing reference.
    return new EqualsBuilder()
    .append(datasetName, columnRef.datasetName)
    .append(column, columnRef.column)
    .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
    .append(datasetName)
    .append(column)
    .toHashCode();
  }
}
