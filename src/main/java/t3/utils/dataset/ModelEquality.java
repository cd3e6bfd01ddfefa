/*
 * Compares two dataset models structurally by walking both trees from the root in step. Each pair
 * of nodes must share an exact class. Context nodes are then compared by their dataset context and
 * content, object nodes by key set and per-key child, and field nodes by column reference and
 * value type. DatasetModel.equals delegates here.
 */
package t3.utils.dataset;

class ModelEquality {

  private ModelEquality() {}

  static boolean modelsEqual(DatasetModel model1, DatasetModel model2) {
    return nodesEqual(model1.root, model2.root);
  }

  private static boolean nodesEqual(ModelNode node1, ModelNode node2) {
    // Identical references, including both null, match at once, so an empty content slot on both
    // sides counts as equal.
    if (node1 == node2) return true;
    if (node1 == null || node2 == null || node1.getClass() != node2.getClass()) return false;

    if (node1 instanceof ContextNode) {
      return contextNodesEqual((ContextNode)node1, (ContextNode) node2);
    } else if (node1 instanceof ObjectNode) {
      return objectNodesEqual((ObjectNode)node1, (ObjectNode)node2);
    } else if (node1 instanceof FieldNode) {
      return fieldNodesEqual((FieldNode)node1, (FieldNode)node2);
    } else {
      // Any node class not handled above compares unequal, even to an instance of the same class.
      return false;
    }
  }

  private static boolean contextNodesEqual(ContextNode contextNode1, ContextNode contextNode2) {
    if (!contextsEqual(contextNode1.context, contextNode2.context)) return false;
    if (!nodesEqual(contextNode1.content, contextNode2.content)) return false;
    return true;
  }

  private static boolean objectNodesEqual(ObjectNode objectNode1, ObjectNode objectNode2) {
    // Key sets must match before any child is compared, so an extra or missing key fails without
    // recursing.
    if (!objectNode1.getKeys().equals(objectNode2.getKeys())) return false;
    for (String key : objectNode1.getKeys()) {
      if (!nodesEqual(objectNode1.get(key), objectNode2.get(key)))
        return false;
    }
    return true;
  }

  private static boolean fieldNodesEqual(FieldNode fieldNode1, FieldNode fieldNode2) {
    if (!fieldNode1.getColumnRef().equals(fieldNode2.getColumnRef())) return false;
    if (!fieldNode1.getValueType().equals(fieldNode2.getValueType())) return false;
    return true;
  }

  private static boolean contextsEqual(DatasetContext context1, DatasetContext context2) {
    // The nullable parent name and condition list are compared via XOR: exactly one side null
    // fails, both null passes, otherwise equals decides. Joins use List equality, so their order
    // matters.
    if (!context1.dataset.equals(context2.dataset) ||
        context1.parentDatasetName == null  ^ context2.parentDatasetName == null ||
        context1.parentDatasetName != null && !context1.parentDatasetName.equals(context2.parentDatasetName) ||
        context1.joinConditions == null  ^ context2.joinConditions == null ||
        context1.joinConditions != null && !context1.joinConditions.equals(context2.joinConditions) ||
        !context1.joins.equals(context2.joins)
    ) return false;
    return true;
  }
}
