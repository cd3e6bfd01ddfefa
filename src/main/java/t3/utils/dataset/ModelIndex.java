/*
 * Builds three lookup tables from a DatasetModel at construction: the object node holding each
 * node, the enclosing context of each context, and the context each node belongs to. They are
 * filled only in the constructor, so later edits to the model are not reflected. collectDatasets
 * uses the parent-context table to gather datasets from a context up to the root.
 */
package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;
import org.apache.commons.math3.util.Pair;

/**
 * Provides indexes to easily navigate a {@link DatasetModel}.
 */
public class ModelIndex {
  /**
   * Only nodes sitting directly under an object key get an entry; the root and the content of a
   * context node have none, so getParentNode returns null for them.
   */
  private final Map<ModelNode, ObjectNode> parentNode = new HashMap<>();
  /**
   * The root context has no entry because it is indexed with a null parent, and this is what ends
   * the climb in collectDatasets.
   */
  private final Map<DatasetContext, DatasetContext> parentContext = new HashMap<>();
  private final Map<ModelNode, DatasetContext> contextByNode = new HashMap<>();

  public ModelIndex(DatasetModel model) {
    Validate.notNull(model);
    indexParents(model.getRoot());
    indexContexts(model.getRoot(), null);
    indexNodeContexts(model.getRoot(), null);
  }

  private void indexParents(ModelNode node) {
    if (node instanceof ContextNode) {
      // Content may be null; the recursive call then matches neither type check and does nothing.
      indexParents(((ContextNode) node).getContent());
    } else if (node instanceof ObjectNode) {
      ObjectNode objectNode = (ObjectNode) node;
      for (Pair<String, ModelNode> kv : objectNode.getEntries()) {
        parentNode.put(kv.getValue(), objectNode);
        indexParents(kv.getValue());
      }
    }
  }

  private void indexContexts(ModelNode node, DatasetContext parent) {
    if (node instanceof ContextNode) {
      if (parent != null)
        parentContext.put(((ContextNode) node).getContext(), parent);
      indexContexts(((ContextNode) node).getContent(), ((ContextNode) node).getContext());
    } else if (node instanceof ObjectNode) {
      for (Pair<String, ModelNode> kv : (((ObjectNode) node).getEntries())) {
        indexContexts(kv.getValue(), parent);
      }
    }
  }

  private void indexNodeContexts(ModelNode node, DatasetContext context) {
    if (node instanceof ContextNode) {
      // A context node is recorded under its own context, and everything beneath it inherits that
      // context until another context node is met.
      context = ((ContextNode) node).getContext();
    }
    contextByNode.put(node, context);
    if (node instanceof ContextNode) {
      indexNodeContexts(((ContextNode) node).getContent(), context);
    } else if (node instanceof ObjectNode) {
      for (Pair<String, ModelNode> kv : ((ObjectNode) node).getEntries()) {
        indexNodeContexts(kv.getValue(), context);
      }
    }
  }

  public ObjectNode getParentNode(ModelNode node) {
    Validate.notNull(node);
    return parentNode.get(node);
  }

  public DatasetContext getParentContext(DatasetContext context) {
    Validate.notNull(context);
    return parentContext.get(context);
  }

  public DatasetContext getContext(ModelNode node) {
    Validate.notNull(node);
    return contextByNode.get(node);
  }

  /**
   * Resolves the datasets in the domain of the given context and datasets in
   * the domain of all parent context.
   *
   * @param context The context to find the domain of.
   * @return List of resolved datasets.
   */
  public List collectDatasets(DatasetContext context) {
    Validate.notNull(context);
    List result = new ArrayList();
    result.add(context.getDataset());
    for (DatasetJoin join : context.getResolvedJoins()) {
      result.add(join.getDataset());
    }
    // Example: a context C with one resolved join, directly under root R, yields C's dataset, the
    // join's dataset, then R's dataset and R's resolved joins.
    if (getParentContext(context) != null) {
      result.addAll(collectDatasets(getParentContext(context)));
    }
    return result;
  }
}
