package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The rows a {@link ContextNode} reads: its {@link #dataset}, joined to the dataset named
 * {@link #parentDatasetName} of the enclosing context under {@link #joinConditions}, plus further
 * {@link #joins} inside the context.
 * <p>
 * The root context has no parent name and no join conditions (both null). Contexts compare by
 * identity, as {@link ModelIndex} keys its maps by context and removeContext looks them up that way.
 */
public class DatasetContext {
  Dataset dataset;
  String parentDatasetName;
  List<JoinCondition> joinConditions;
  final List<DatasetJoin> joins = new ArrayList<>();

  public DatasetContext(Dataset dataset) {
    this(dataset, null, null);
  }

  public DatasetContext(Dataset dataset, String parentDatasetName, List<JoinCondition> joinConditions) {
    this.dataset = dataset;
    this.parentDatasetName = parentDatasetName;
    this.joinConditions = joinConditions;
  }

  public Dataset getDataset() {
    return dataset;
  }

  public String getParentDatasetName() {
    return parentDatasetName;
  }

  public void setParentDatasetName(String parentDatasetName) {
    this.parentDatasetName = parentDatasetName;
  }

  public List<JoinCondition> getJoinConditions() {
    return joinConditions;
  }

  /**
   * The live list: joins are added to and removed from it directly.
   */
  public List<DatasetJoin> getJoins() {
    return joins;
  }

  /**
   * The joins that reach this context's dataset through their parent names, ordered so that each
   * join comes after the dataset it joins to. A join whose parent is not reached (for example after
   * the join it hung on was removed) is left out.
   */
  public List<DatasetJoin> getResolvedJoins() {
    List<DatasetJoin> result = new ArrayList<>();
    Set<String> reached = new HashSet<>();
    reached.add(dataset.getName());
    List<DatasetJoin> pending = new ArrayList<>(joins);
    boolean progress = true;
    while (progress) {
      progress = false;
      for (Iterator<DatasetJoin> it = pending.iterator(); it.hasNext(); ) {
        DatasetJoin join = it.next();
        if (reached.contains(join.getParentDatasetName())) {
          result.add(join);
          reached.add(join.getDataset().getName());
          it.remove();
          progress = true;
        }
      }
    }
    return result;
  }

  /**
   * Drops the joins on the given dataset. The context's own dataset stays: a context on the
   * removed dataset is removed as a whole by its parent node.
   */
  void removeDataset(Dataset dataset) {
    joins.removeIf(join -> join.getDataset().equals(dataset));
  }

  Map toMap() {
    Map map = new HashMap();
    map.put("dataset", dataset.toMap());
    map.put("parentDatasetName", parentDatasetName);
    // null conditions are kept as null, so the root context reads back without conditions.
    map.put("joinConditions", joinConditions == null ? null
      : joinConditions.stream().map(JoinCondition::toMap).collect(Collectors.toList()));
    map.put("joins", joins.stream().map(DatasetJoin::toMap).collect(Collectors.toList()));
    return map;
  }

  static DatasetContext fromMap(Map map) {
    List conditionMaps = (List) map.get("joinConditions");
    List<JoinCondition> joinConditions = conditionMaps == null ? null
      : (List<JoinCondition>) conditionMaps.stream().map(m -> JoinCondition.fromMap((Map) m)).collect(Collectors.toList());
    DatasetContext context = new DatasetContext(Dataset.fromMap((Map) map.get("dataset")),
      (String) map.get("parentDatasetName"), joinConditions);
    for (Object joinMap : (List) map.get("joins")) {
      context.joins.add(DatasetJoin.fromMap((Map) joinMap));
    }
    return context;
  }
}
