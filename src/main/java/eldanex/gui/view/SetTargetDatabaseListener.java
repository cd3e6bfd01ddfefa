package eldanex.gui.view;

import t3.utils.dataset.DataNode;

/**
 * Asks the target database of the selected units, proposing the first one's.
 */
class SetTargetDatabaseListener extends SetTargetListener {

    SetTargetDatabaseListener(ImportUnitMenuListener listener) {
        super(listener, "database", "/\\. \"$*<>:|?", DataNode::getTargetDatabase, DataNode::setTargetDatabase);
    }
}
