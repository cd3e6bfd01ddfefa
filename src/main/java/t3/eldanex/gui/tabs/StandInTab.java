package t3.eldanex.gui.tabs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;

import t3.utils.connman.ConnectionTreeNode;
import t3.utils.widgets.tabs.TabFolder;

/**
 * Stand-in for the product features that are not part of this build (IntelliShell, SQL editor,
 * tasks, aggregation editor, compare and sync, ...): one plain tab that names the feature and
 * where it was opened from.
 */
public class StandInTab extends ConnectionTab {

    public StandInTab(TabFolder folder, String feature, ConnectionTreeNode node) {
        super(folder, feature, node, null);
        Label label = new Label(getComposite(), SWT.WRAP);
        label.setText(feature + "\n\nThis feature is a stand-in in this build: it has no editor or results here."
                + (node == null ? "" : "\n\nOpened on: " + describe(node)));
        getComposite().layout();
    }
}
