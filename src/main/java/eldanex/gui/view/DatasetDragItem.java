package eldanex.gui.view;

import java.util.List;

import t3.utils.dataset.Dataset;
import t3.utils.dataset.RootNode;

/**
 * The top row of a unit in the mapping tree: its root dataset, holding the root object's fields.
 */
class DatasetDragItem extends DatasetNode {

    final RootNode mapping;

    DatasetDragItem(TreeContext owner) {
        super(owner, null);
        this.mapping = owner.model.getRoot();
    }

    @Override
    public Dataset getDataset() {
        return mapping.getContext().getDataset();
    }

    @Override
    public List<TreeNode> getChildren() {
        return entriesOf(mapping.getRootObject());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatasetDragItem && ((DatasetDragItem) o).mapping == mapping;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(mapping);
    }
}
