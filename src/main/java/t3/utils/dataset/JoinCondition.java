/*
 * Pairs one column of the parent dataset with one column of the joined dataset, either side
 * possibly null, and converts to and from a two-entry map.
 */
package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Specifies a join condition between a {@link #parentTableColumn}
 * from the parent dataset and a {@link #childTableColumn} from the joined table.
 * <p>
 * Null values are allowed.
 */
public class JoinCondition {
  private String parentTableColumn;
  private String childTableColumn;

  public JoinCondition(@Nullable String parentTableColumn, @Nullable String childTableColumn) {
    this.parentTableColumn = parentTableColumn;
    this.childTableColumn = childTableColumn;
  }

  public String getParentTableColumn() {
    return parentTableColumn;
  }

  public void setParentTableColumn(String parentTableColumn) {
    this.parentTableColumn = parentTableColumn;
  }

  public String getChildTableColumn() {
    return childTableColumn;
  }

  public void setChildTableColumn(String childTableColumn) {
    this.childTableColumn = childTableColumn;
  }

  /**
   * Null columns are stored as null map values and read back as null, so a condition with a
   * missing side survives a round trip.
   */
  Map toMap() {
    Map result = new HashMap();
    result.put("parentTableColumn", parentTableColumn);
    result.put("childTableColumn", childTableColumn);
    return result;
  }

  /**
   * Absent keys give null columns, which is how a partly specified condition is read.
   */
  static JoinCondition fromMap(Map map) {
    return new JoinCondition((String) map.get("parentTableColumn"), (String) map.get("childTableColumn"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JoinCondition that = (JoinCondition) o;

    // EqualsBuilder treats two nulls as equal, so two conditions that both lack the same side
    // still compare equal.
    return new EqualsBuilder()
    .append(parentTableColumn, that.parentTableColumn)
    .append(childTableColumn, that.childTableColumn)
    .isEquals();
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal conditions hash alike; the setters change the
    // hash of an existing instance.
    return new HashCodeBuilder(17, 37)
    .append(parentTableColumn)
    .append(childTableColumn)
    .toHashCode();
  }
}
