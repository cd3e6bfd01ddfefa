package eldanex.gui.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.util.Pair;
import org.eclipse.swt.graphics.Color;

import t3.utils.dataset.ModelNode;
import t3.utils.dataset.ObjectNode;

/**
 * A row of the mapping tree. Rows are made again on each refresh, so subclasses compare by the
 * model element they show, which keeps the tree's expansion and selection.
 */
abstract class TreeNode implements DragItem {

    final TreeContext context;
    final TreeNode parent;

    TreeNode(TreeContext context, TreeNode parent) {
        this.context = context;
        this.parent = parent;
    }

    public abstract String getLabel();

    public String getDescription() {
        return "";
    }

    public String getTooltip() {
        return null;
    }

    /**
     * null keeps the tree's colour, as for the other colours.
     */
    public Color getForegroundColor() {
        return null;
    }

    public Color getBackgroundColor() {
        return null;
    }

    public Color getCellBackground() {
        return null;
    }

    public List<TreeNode> getChildren() {
        return Collections.emptyList();
    }

    List<TreeNode> entriesOf(ObjectNode object) {
        List<TreeNode> children = new ArrayList<>();
        for (Pair<String, ModelNode> entry : object.getEntries()) {
            children.add(entry.getValue() instanceof ObjectNode ? new ObjectDragItem(context, this, object, entry.getKey())
                : new ModelNodeDragItem(context, this, object, entry.getKey()));
        }
        return children;
    }
}
