/*
 * Describes one joined dataset: the dataset itself, the name of the dataset it joins from, and the
 * column pairs that link them. toMap nests the dataset's own map and a list of condition maps, and
 * fromMap reverses this through Dataset.fromMap and JoinCondition.fromMap.
 */
package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A join to the {@link #dataset} from {@link #parentDatasetName} under the
 * specified {@link #joinConditions}.
 */
public class DatasetJoin {
  Dataset dataset;
  private String parentDatasetName;
  private List<JoinCondition> joinConditions;

  public DatasetJoin(Dataset dataset, String parentDatasetName, List<JoinCondition> joinConditions) {
    this.dataset = dataset;
    this.parentDatasetName = parentDatasetName;
    // The constructor keeps the caller's list, so later changes to that list show through here,
    // whereas setJoinConditions stores a copy.
    this.joinConditions = joinConditions;
  }

  public Dataset getDataset() {
    return dataset;
  }

  public String getParentDatasetName() {
    return parentDatasetName;
  }

  public List<JoinCondition> getJoinConditions() {
    return joinConditions;
  }

  public void setDataset(Dataset dataset) {
    this.dataset = dataset;
  }

  public void setParentDatasetName(String parentDatasetName) {
    this.parentDatasetName = parentDatasetName;
  }

  public void setJoinConditions(List<JoinCondition> joinConditions) {
    // Copying gives the join its own list; a null argument throws NullPointerException.
    this.joinConditions = new ArrayList<>(joinConditions);
  }

  @SuppressWarnings("Duplicates")
  final Map toMap() {
    Map result = new HashMap();
    result.put("dataset", dataset.toMap());
    result.put("parentDatasetName", parentDatasetName);
    // Each condition becomes its own map, so the stored value is a plain List of Maps; a null
    // condition list throws here.
    result.put("joinConditions", joinConditions.stream().map(JoinCondition::toMap).collect(Collectors.toList()));
    return result;
  }

  @SuppressWarnings("Duplicates")
  static DatasetJoin fromMap(Map map) {
    Dataset dataset = Dataset.fromMap((Map) map.get("dataset"));
    String parentDatasetName = (String) map.get("parentDatasetName");
    // A joinConditions entry is required: if it is absent, the cast list is null and stream()
    // throws NullPointerException. The unchecked cast only relabels the collected list.
    List<JoinCondition> joinConditions = (List<JoinCondition>) ((List) map.get("joinConditions")).stream()
    .map(m -> JoinCondition.fromMap((Map) m)).collect(Collectors.toList());
    return new DatasetJoin(dataset, parentDatasetName, joinConditions);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DatasetJoin that = (DatasetJoin) o;

    // Condition lists are compared element by element in order, so the same conditions in another
    // order make two joins unequal.
    return new EqualsBuilder()
    .append(dataset, that.dataset)
    .append(parentDatasetName, that.parentDatasetName)
    .append(joinConditions, that.joinConditions)
    .isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder(17, 37)
    .append(dataset)
    .append(parentDatasetName)
    .append(joinConditions)
    .toHashCode();
  }
}
