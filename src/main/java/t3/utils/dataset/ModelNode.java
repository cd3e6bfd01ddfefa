package t3.utils.dataset;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the {@link DatasetModel} tree: an {@link ObjectNode}, a {@link FieldNode} or a
 * {@link ContextNode}.
 * <p>
 * Nodes compare by identity, because {@link ModelIndex} keys its maps by node; value equality of
 * whole trees lives in {@link ModelEquality}.
 */
public abstract class ModelNode {
  /**
   * Map key whose value selects the node class in fromMap.
   */
  static final String NODE_TYPE_KEY = "NODE_TYPE";
  static final String OBJECT_TYPE = "OBJECT";
  static final String FIELD_TYPE = "FIELD";
  static final String CONTEXT_TYPE = "CONTEXT";

  abstract String getNodeType();

  /**
   * Writes the node's own entries; the type marker is written by {@link #toMap()}.
   */
  protected abstract void toMap(Map map);

  final Map toMap() {
    Map map = new HashMap();
    map.put(NODE_TYPE_KEY, getNodeType());
    toMap(map);
    return map;
  }

  /**
   * A context read here is always a {@link ChildNode}, since the root is read by RootNode itself.
   */
  static ModelNode fromMap(Map map) {
    String nodeType = (String) map.get(NODE_TYPE_KEY);
    switch (nodeType) {
      case OBJECT_TYPE: return ObjectNode.fromMap(map);
      case FIELD_TYPE: return FieldNode.fromMap(map);
      case CONTEXT_TYPE: return ChildNode.fromMap(map);
      default: throw new UnsupportedOperationException();
    }
  }
}
