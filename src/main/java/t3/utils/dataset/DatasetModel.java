package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.commons.math3.util.Pair;

import t3.utils.TypeFilter;

/**
 * A DatasetModel represents the blueprint of the full JSON object
 * to retrieve in a dataset import operation.
 * <p>
 * It is a directed tree composed of three types of nodes:
 * <ul>
 *   <li>
 *     {@link ObjectNode}: An object node represents a "{ key: value }" JSON object
 *     with any number of child nodes.
 *   </li>
 *   <li>
 *     {@link FieldNode}: A field node is a leaf in the tree and it represents
 *     a single scalar value.
 *   </li>
 *   <li>
 *     {@link ContextNode}: A context node represents a dataset context. It holds
 *     a {@link DatasetContext} instance which describes a joined dataset and
 *     table joins against its "parent" context.
 *   </li>
 * </ul>
 * The model can be serialized to a map and it can be compared with another
 * DatasetModel to compare their value hierarchy.
 */
public class DatasetModel {
  /**
   * fromMap accepts only maps written with this version.
   */
  private static final int VERSION = 1;
  final RootNode root;

  /**
   * A new model starts with the root context on the given dataset and an empty root object.
   */
  public DatasetModel(Dataset rootDataset) {
    root = new RootNode(new DatasetContext(rootDataset));
    root.setContent(new ObjectNode());
  }

  private DatasetModel(RootNode root) {
    Validate.notNull(root);
    this.root = root;
  }

  public RootNode getRoot() {
    return root;
  }

  /**
   * The current object node defined directly under the root.
   *
   * @return The current object node defined directly under the root.
   */
  public ObjectNode getRootNode() {
    return root.getRootObject();
  }

  /**
   * Returns the dataset defined on the root node. This is the dataset all root
   * values are expected to be nested on.
   *
   * @return The dataset defined on the root node.
   */
  public Dataset getRootDataset() {
    return getRoot().getContext().getDataset();
  }

  public void addKey(ObjectNode objectNode, String key) {
    objectNode.addKey(key);
  }

  public void addAlias(ObjectNode objectNode, String alias) {
    objectNode.addAlias(alias);
  }

  /**
   * Lists all the datasets defined in this model. This pretty much represents
   * the model as it is and it doesn't try to distill it further.
   *
   * @return List of Datasets in this model.
   */
  public List<Dataset> listAllDatasets() {
    // The same dataset can appear more than once if several contexts or joins hold it; order
    // follows the node traversal.
    List<Dataset> result = new ArrayList<>();
    for (ContextNode contextNode : TypeFilter.filter(listAllNodes(), ContextNode.class)) {
      DatasetContext datasetContext = contextNode.getContext();
      result.add(datasetContext.getDataset());
      for (DatasetJoin datasetJoin : datasetContext.getJoins()) {
        result.add(datasetJoin.getDataset());
      }
    }
    return result;
  }

  /**
   * Returns the set of datasets that would be removed if
   * {@link #removeUnusedDatasets()} is called.
   *
   * @return The set of datasets that would be removed upon a cleanup
   * operation.
   */
  public Set getUnusedDatasets() {
    // Works on a serialized copy so this model is left unchanged. The copy holds new instances, so
    // removeAll relies on Dataset equality to match them, and the result holds this model's own
    // instances.
    DatasetModel clone = DatasetModel.fromMap(this.toMap());
    clone.removeUnusedDatasets();
    Set all = new HashSet(this.listAllDatasets());
    all.removeAll(clone.listAllDatasets());
    return all;
  }

  public boolean hasUnusedDatasets() {
    return !getUnusedDatasets().isEmpty();
  }

  public void removeUnusedDatasets() {
    // Repeats until a pass finds nothing, because removing one dataset can remove the only
    // reference to another. Example: dropping a context removes its fields, and another dataset
    // used only by those fields becomes unused in the next pass. The root dataset is never in the
    // set, so removeDataset does not throw here.
    while (true) {
      Set<Dataset> unusedDatasets = findUnusedDatasets();
      if (unusedDatasets.isEmpty())
        break;
      for (Dataset dataset : unusedDatasets) {
        removeDataset(dataset);
      }
    }
  }

  /**
   * A dataset counts as used when its name appears in a field's column reference or as the parent
   * of a context or a join. Matching is by name, and a context's own dataset does not count as a
   * use of itself.
   */
  private Set<Dataset> findUnusedDatasets() {
    Set<Dataset> unusedDatasets = new HashSet<>(listAllDatasets());
    for (ModelNode node : listAllNodes()) {
      if (node instanceof FieldNode) {
        ColumnRef columnRef = ((FieldNode) node).getColumnRef();
        unusedDatasets.removeIf(d -> {
          return d.getName().equals(columnRef.getDatasetName());
        });
      } else if (node instanceof ContextNode) {
        DatasetContext context = ((ContextNode) node).getContext();
        if (context.getParentDatasetName() != null) {
          unusedDatasets.removeIf(d -> d.getName().equals(context.getParentDatasetName()));
        }
        for (DatasetJoin join : context.getJoins()) {
          unusedDatasets.removeIf(d -> d.getName().equals(join.getParentDatasetName()));
        }
      }
    }
    // The root dataset always stays, even when nothing references it.
    unusedDatasets.remove(getRootDataset());
    return unusedDatasets;
  }

  /**
   * Collects and returns all the nodes in this model.
   *
   * @return All the nodes in this model as a flat collection.
   */
  public List<ModelNode> listAllNodes() {
    ArrayList<ModelNode> result = new ArrayList<>();
    collectNodes(root, result);
    return result;
  }

  /**
   * Pre-order traversal: a node comes before its children, and empty context content is skipped.
   */
  private static void collectNodes(ModelNode node, List result) {
    result.add(node);
    if (node instanceof ContextNode) {
      ModelNode content = ((ContextNode) node).getContent();
      if (content != null)
        collectNodes(content, result);
    } else if (node instanceof ObjectNode) {
      for (Pair<String, ModelNode> kv : ((ObjectNode) node).getEntries()) {
        collectNodes(kv.getValue(), result);
      }
    }
  }

  /**
   * Updates the datasets with originalName to target and ensures all related
   * objects are updated accordingly.
   *
   * @param originalName The dataset's original name.
   * @param targetName The dataset's desired name.
   */
  public void renameDataset(String originalName, String targetName) {
    // Only the first dataset with the old name is renamed, while every parent name and column
    // reference matching it is updated.
    listAllDatasets().stream().filter(d -> d.getName().equals(originalName)).findFirst()
    .ifPresent(d -> d.setName(targetName));
    List<ModelNode> nodes = listAllNodes();
    for (ContextNode contextNode : TypeFilter.filter(nodes, ContextNode.class)) {
      DatasetContext datasetContext = contextNode.getContext();
      // A context may have no parent name, so it is checked for null before comparing.
      if (datasetContext.getParentDatasetName() != null && datasetContext.getParentDatasetName().equals(originalName)) {
        datasetContext.setParentDatasetName(targetName);
      }
      for (DatasetJoin join : datasetContext.getJoins()) {
        if (join.getParentDatasetName().equals(originalName)) {
          join.setParentDatasetName(targetName);
        }
      }
    }
    for (FieldNode node : TypeFilter.filter(nodes, FieldNode.class)) {
      ColumnRef ref = node.getColumnRef();
      if (ref.getDatasetName().equals(originalName))
        ref.setDatasetName(targetName);
    }
  }

  /**
   * Removes the given context node from the hierarchy in the model. If the
   * context is found, it is removed and all its content will not be written
   * to the final output.
   *
   * @param context The context instance to remove.
   */
  public void removeContext(DatasetContext context) {
    // The root context cannot be removed, and a model without a root object has nothing to remove.
    if (context == root.getContext()) return;
    if (root.getRootObject() == null) return;
    removeContextFrom(root.getRootObject(), context);
  }

  /**
   * Depth-first search by context identity that stops at the first match. Returning right after
   * remove ends the loop, so iteration does not continue over the changed entries.
   */
  private boolean removeContextFrom(ObjectNode object, DatasetContext context) {
    for (Pair<String, ModelNode> pair : object.getEntries()) {
      String key = pair.getKey();
      ModelNode node = pair.getValue();
      if (node instanceof ObjectNode) {
        if (removeContextFrom((ObjectNode)node, context)) {
          return true;
        }
      } else if (node instanceof ChildNode) {
        if (((ChildNode) node).getContext() == context) {
          object.remove(key);
          return true;
        } else if (removeContextFromNode((ChildNode)node, context)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Handles a context node whose content is directly another context node, by clearing that
   * content.
   */
  private boolean removeContextFromNode(ChildNode contextNode, DatasetContext context) {
    ModelNode modelNode = contextNode.getContent();
    if (modelNode instanceof ChildNode) {
      if (((ChildNode) modelNode).getContext() == context) {
        contextNode.clearContent();
        return true;
      }
    } else if (modelNode instanceof ObjectNode) {
      return removeContextFrom((ObjectNode) modelNode, context);
    }
    return false;
  }

  /**
   * Removes the given dataset from the hierarchy in the model. Context nodes
   * whose dataset is the given one are removed as well.
   *
   * @param dataset The dataset instance to remove.
   * @throws IllegalArgumentException If the datasets represents the root dataset.
   */
  private void removeDataset(Dataset dataset) {
    // Equality, not identity, decides whether the dataset is the root.
    if (dataset.equals(getRootDataset()))
      throw new IllegalArgumentException("The root dataset cannot be removed");
    removeDatasetFrom(root, dataset);
  }

  /**
   * The context first drops the dataset itself. A content context on that dataset is cleared with
   * its whole subtree; otherwise the search goes deeper.
   */
  private void removeDatasetFrom(ContextNode context, Dataset dataset) {
    context.getContext().removeDataset(dataset);
    ModelNode content = context.getContent();
    if (content instanceof ContextNode) {
      if (((ContextNode) content).getContext().getDataset().equals(dataset)) {
        context.clearContent();
      } else {
        removeDatasetFrom((ContextNode)content, dataset);
      }
    } else if (content instanceof ObjectNode) {
      removeDatasetFromObject((ObjectNode) content, dataset);
    }
  }

  /**
   * Keys whose context node uses the dataset are removed with their subtree; other contexts and
   * nested objects are searched deeper.
   */
  private void removeDatasetFromObject(ObjectNode object, Dataset dataset) {
    for (String key : object.getKeys()) {
      ModelNode keyContent = object.get(key);
      if (keyContent instanceof ContextNode) {
        if (((ContextNode) keyContent).getContext().getDataset().equals(dataset)) {
          object.remove(key);
          continue;
        } else {
          removeDatasetFrom((ContextNode)keyContent, dataset);
        }
      } else if (keyContent instanceof ObjectNode) {
        removeDatasetFromObject((ObjectNode) keyContent, dataset);
      }
    }
  }

  public Map toMap() {
    Map map = new HashMap();
    // The version lets fromMap reject maps written in another format.
    map.put("version", VERSION);
    map.put("rootNode", root != null ? root.toMap() : null);
    return map;
  }

  public static DatasetModel fromMap(Map map) {
    // The "version" entry must be present; any value other than VERSION throws.
    int version = (int) map.get("version");
    if (version == VERSION) {
      return new DatasetModel(RootNode.fromMap((Map) map.get("rootNode")));
    } else {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DatasetModel that = (DatasetModel) o;

    return ModelEquality.modelsEqual(this, that);
  }

  @Override
  public int hashCode() {
    // equals compares the whole tree, so a constant hash keeps equal models in the same bucket at
    // the cost of all models sharing one.
    return 1;
  }

  /**
   * Returns the column names used in joins and field references for each dataset.
   * @return Map where keys are dataset names and values are sets of column names
   */
  public Map getJoinColumnsByDataset() {
    // Maps each dataset name to the set of columns it uses in join conditions or field references.
    // Example: context C with parent P and condition (id, pid), plus field C.name, gives P -> {id}
    // and C -> {pid, name}.
    Map result = new HashMap();

    for (ModelNode node : listAllNodes()) {
      if (node instanceof ContextNode) {
        DatasetContext context = ((ContextNode) node).getContext();

        // Process simple joins
        if (context.getJoinConditions() != null) {
          // The context's own join conditions join its dataset to its parent dataset by name.
          String parentDataset = context.getParentDatasetName();
          String childDataset = context.getDataset().getName();

          for (JoinCondition condition : context.getJoinConditions()) {
            // Add parent side column
            ((Set) result.computeIfAbsent(parentDataset, k -> new HashSet())).add(condition.getParentTableColumn());

            // Add child side column
            ((Set) result.computeIfAbsent(childDataset, k -> new HashSet())).add(condition.getChildTableColumn());
          }
        }

        // Process multiple joins
        for (DatasetJoin join : context.getJoins()) {
          // Each extra join contributes its parent-side and child-side columns in the same way.
          String parentDataset = join.getParentDatasetName();
          String childDataset = join.getDataset().getName();

          for (JoinCondition condition : join.getJoinConditions()) {
            // Add parent side column
            ((Set) result.computeIfAbsent(parentDataset, k -> new HashSet())).add(condition.getParentTableColumn());

            // Add child side column
            ((Set) result.computeIfAbsent(childDataset, k -> new HashSet())).add(condition.getChildTableColumn());
          }
        }
      } else if (node instanceof FieldNode) {
        ColumnRef ref = ((FieldNode) node).getColumnRef();
        ((Set) result.computeIfAbsent(ref.getDatasetName(), k -> new HashSet())).add(ref.getColumn());
      }
    }

    return result;
  }
}
