package eldanex.gui.view;

import java.util.List;

import t3.utils.dataset.ObjectNode;

/**
 * A key holding a nested object; fields dropped onto it move into that object.
 */
class ObjectDragItem extends ModelNodeDragItem {

    ObjectDragItem(TreeContext context, TreeNode parent, ObjectNode parentNode, String fieldName) {
        super(context, parent, parentNode, fieldName);
    }

    ObjectNode getObjectNode() {
        return (ObjectNode) getNode();
    }

    @Override
    public String getDescription() {
        return "{ }";
    }

    @Override
    public List<TreeNode> getChildren() {
        return entriesOf(getObjectNode());
    }
}
