/*
 * Shows one key of a model object as a tree row, looking the value up by key in the parent object
 * each time it is asked, so the row reflects the model as it stands. The description sums up a
 * field's column and type, or a nested context's dataset and join columns. The background turns
 * red when the shared validator flags the node. A nested context whose element is an object
 * expands into that object's keys.
 */
package eldanex.gui.view;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

import t3.utils.dataset.ChildNode;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.ObjectNode;

/**
 * A key of an object in the mapping tree: a field, or a nested context whose rows make an array.
 */
class ModelNodeDragItem extends TreeNode {

    final ObjectNode parentNode;
    final String fieldName;

    ModelNodeDragItem(TreeContext context, TreeNode parent, ObjectNode parentNode, String fieldName) {
        super(context, parent);
        this.parentNode = parentNode;
        this.fieldName = fieldName;
    }

    /**
     * Resolved on each call rather than stored, so a row made before a model change still reads
     * the current value under its key.
     */
    ModelNode getNode() {
        return parentNode.getField(fieldName);
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getDescription() {
        ModelNode node = getNode();
        if (node instanceof FieldNode) {
            ColumnRef ref = ((FieldNode) node).getColumnRef();
            // For column id of dataset orders this gives "orders.id (" then the field's value type
            // and ")".
            return ref.getDatasetName() + "." + ref.getColumn() + " (" + ((FieldNode) node).getValueType() + ")";
        }
        if (node instanceof ChildNode) {
            ChildNode child = (ChildNode) node;
            // Each condition becomes "parent = child", with "?" for a missing column, and
            // conditions are joined by commas; a context on items joined by id and order_id reads
            // "[items] on id = order_id".
            String joins = child.getContext().getJoinConditions().stream()
                .map(c -> Objects.toString(c.getParentTableColumn(), "?") + " = " + Objects.toString(c.getChildTableColumn(), "?")).collect(Collectors.joining(", "));
            return "[" + child.getContext().getDataset().getName() + "] on " + joins;
        }
        return "";
    }

    @Override
    public Color getBackgroundColor() {
        // null keeps the tree's own colour; Display.getCurrent is only set on the UI thread, so
        // this must be called there.
        return context.validator.hasError(getNode()) ? Display.getCurrent().getSystemColor(SWT.COLOR_RED) : null;
    }

    @Override
    public List<TreeNode> getChildren() {
        ModelNode node = getNode();
        if (node instanceof ChildNode && ((ChildNode) node).getElement() instanceof ObjectNode)
            return entriesOf((ObjectNode) ((ChildNode) node).getElement());
        return super.getChildren();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the parent object by identity and the key by value, so rows made on different
        // refreshes for the same key are equal; hashCode uses the identity hash to match.
        return o != null && o.getClass() == getClass() && ((ModelNodeDragItem) o).parentNode == parentNode
            && ((ModelNodeDragItem) o).fieldName.equals(fieldName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(parentNode), fieldName);
    }
}
