/*
 * Defines a named dataset by an SQL query string and round-trips it through a map tagged with the
 * custom-SQL type marker, which Dataset.fromMap uses to choose this class when reading back.
 */
package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A dataset which defines its rows using an arbitrary SQL query.
 */
public class CustomSqlDataset extends Dataset {

  /**
   * The SQL query defining the dataset.
   */
  private String query;

  public CustomSqlDataset(String name, String query) {
    super(name);
    this.query = query;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  @SuppressWarnings("Duplicates")
  @Override
  Map toMap() {
    Map result = new HashMap();
    // The type key routes deserialization here; without it Dataset.fromMap falls back to a
    // full-table dataset.
    result.put(DATASET_TYPE_KEY, CUSTOM_SQL_TYPE);
    result.put("name", getName());
    result.put("query", query);
    return result;
  }

  @SuppressWarnings("Duplicates")
  static CustomSqlDataset fromMap(Map map) {
    // Only name and query are read; absent values become null.
    return new CustomSqlDataset((String) map.get("name"), (String) map.get("query"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CustomSqlDataset dataset = (CustomSqlDataset) o;

    // Name and query both count, so two datasets with the same name but different queries are
    // unequal, and the getClass check keeps other Dataset types unequal too.
    return new EqualsBuilder()
    .append(getName(), dataset.getName())
    .append(getQuery(), dataset.getQuery())
    .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
    .append(getName())
    .append(getQuery())
    .toHashCode();
  }
}
