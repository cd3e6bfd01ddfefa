package eldanex.gui.view;

import t3.utils.dataset.DataNode;

/**
 * Asks the target collection of the selected units, proposing the first one's.
 */
class SetTargetCollectionListener extends SetTargetListener {

    SetTargetCollectionListener(ImportUnitMenuListener listener) {
        super(listener, "collection", "$", DataNode::getTargetCollection, DataNode::setTargetCollection);
    }
}
