package eldanex.gui.view;

import java.util.List;

import org.apache.commons.math3.util.Pair;

import t3.utils.dataset.ContextNode;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.NameSanitizer;
import t3.utils.dataset.ObjectNode;

/**
 * Moves keys of the mapping tree between and within objects. A moved key keeps its name unless
 * the target object already has it; then it gets the next free "_N" name.
 */
class MappingEditor {

    final DatasetTreeView tree;

    MappingEditor(DatasetTreeView tree) {
        this.tree = tree;
    }

    /**
     * Moves the key to the end of the target object.
     */
    void moveObject(ObjectNode sourceParent, String fieldName, ObjectNode target) {
        if (sourceParent == target || !canMove(sourceParent.get(fieldName), target))
            return;
        ModelNode node = sourceParent.remove(fieldName);
        target.put(NameSanitizer.toUniqueName(fieldName, target.getKeys()), node);
        tree.changed();
    }

    void moveAfter(ObjectNode sourceParent, String fieldName, ObjectNode targetParent, String targetField) {
        moveNextTo(sourceParent, fieldName, targetParent, targetField, 1);
    }

    void moveBefore(ObjectNode sourceParent, String fieldName, ObjectNode targetParent, String targetField) {
        moveNextTo(sourceParent, fieldName, targetParent, targetField, 0);
    }

    private void moveNextTo(ObjectNode sourceParent, String fieldName, ObjectNode targetParent, String targetField, int offset) {
        if (sourceParent == targetParent && fieldName.equals(targetField) || !canMove(sourceParent.get(fieldName), targetParent))
            return;
        ModelNode node = sourceParent.remove(fieldName);
        String key = sourceParent == targetParent ? fieldName : NameSanitizer.toUniqueName(fieldName, targetParent.getKeys());
        // ObjectNode appends new keys, so the keys from the insertion point on are put again after it
        List<Pair<String, ModelNode>> entries = targetParent.getEntries();
        int index = 0;
        while (index < entries.size() && !entries.get(index).getKey().equals(targetField))
            index++;
        index = Math.min(index + offset, entries.size());
        for (Pair<String, ModelNode> entry : entries.subList(index, entries.size()))
            targetParent.remove(entry.getKey());
        targetParent.put(key, node);
        for (Pair<String, ModelNode> entry : entries.subList(index, entries.size()))
            targetParent.put(entry.getKey(), entry.getValue());
        tree.changed();
    }

    /**
     * An object cannot move into itself or into an object it holds.
     */
    private static boolean canMove(ModelNode node, ObjectNode target) {
        return node != null && !holds(node, target);
    }

    private static boolean holds(ModelNode node, ObjectNode target) {
        if (node == target)
            return true;
        if (node instanceof ContextNode)
            return holds(((ContextNode) node).getContent(), target);
        if (node instanceof ObjectNode) {
            for (Pair<String, ModelNode> entry : ((ObjectNode) node).getEntries()) {
                if (holds(entry.getValue(), target))
                    return true;
            }
        }
        return false;
    }
}
