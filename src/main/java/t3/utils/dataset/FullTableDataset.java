/*
 * Names a dataset after one whole table and converts it to and from a plain map. A type marker
 * under the shared dataset key tells the reader which class to rebuild. Equality and hash use both
 * the dataset name and the table name.
 */
package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A dataset holding all the rows of one table.
 */
public class FullTableDataset extends Dataset {

  private final String tableName;

  public FullTableDataset(String name, String tableName) {
    super(name);
    this.tableName = tableName;
  }

  public String getTableName() {
    return tableName;
  }

  @Override
  Map toMap() {
    Map result = new HashMap();
    result.put(DATASET_TYPE_KEY, FULL_TABLE_TYPE);
    result.put("name", getName());
    result.put("tableName", tableName);
    return result;
  }

  /**
   * Reads back the "name" and "tableName" entries that toMap writes, so a written dataset comes
   * back equal to the one written.
   */
  static FullTableDataset fromMap(Map map) {
    return new FullTableDataset((String) map.get("name"), (String) map.get("tableName"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FullTableDataset dataset = (FullTableDataset) o;

    return new EqualsBuilder()
    .append(getName(), dataset.getName())
    .append(tableName, dataset.tableName)
    .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
    .append(getName())
    .append(tableName)
    .toHashCode();
  }
}
