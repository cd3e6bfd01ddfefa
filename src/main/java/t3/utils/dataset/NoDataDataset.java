/*
 * Stands for a dataset that holds only its name. It is stored as a map with the no-data type
 * marker and the name, and it is compared by name alone.
 */
package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A dataset that reads no rows: it has only its name.
 */
public class NoDataDataset extends Dataset {

  public NoDataDataset(String name) {
    super(name);
  }

  @Override
  Map toMap() {
    Map result = new HashMap();
    result.put(DATASET_TYPE_KEY, NO_DATA_TYPE);
    result.put("name", getName());
    return result;
  }

  static NoDataDataset fromMap(Map map) {
    return new NoDataDataset((String) map.get("name"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means a subclass instance never equals a plain one, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) return false;

    return new EqualsBuilder()
    .append(getName(), ((NoDataDataset) o).getName())
    .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
    .append(getName())
    .toHashCode();
  }
}
