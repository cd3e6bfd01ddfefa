package eldanex.gui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

import eldanex.gui.view.ImportUnitView;
import eldanex.gui.view.SqlConnectionsDialog;
import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.widgets.tabs.Tab;

/**
 * The SQL source connections that SQL import reads from (kept in the settings, see
 * SqlConnectionStore), and the SQL import tab opened on one of them.
 */
public class SqlConnections {
    private final Shell shell;

    SqlConnections(Shell shell) {
        this.shell = shell;
    }

    /**
     * Lists the connections; the one chosen with Open SQL Import becomes the source of an import
     * tab that writes into the server (and database) selected in the connection tree.
     */
    public void showManageDialog() {
        SqlConnectionsDialog dialog = new SqlConnectionsDialog(shell);
        if (dialog.open() != Window.OK) {
            return;
        }
        AnalyticsHolder window = AnalyticsHolder.getInstance();
        ConnectionTreeNode node = window.getSelectedNode();
        ConnectionHandle handle = node == null ? null : window.getConnectionTree().getHandle(node.getConnection());
        if (handle == null) {
            MessageDialog.openInformation(shell, "SQL Import",
                    "Connect to a MongoDB server and select it, or one of its databases, in the connection tree: the import writes there.");
            return;
        }
        Tab tab = window.openTab(node, "SQL Import: " + dialog.getChosen().getName());
        new ImportUnitView(tab.getComposite(), dialog.getChosen(), handle.getClient(),
                node.getDatabaseName() != null ? node.getDatabaseName() : "import");
        tab.getComposite().layout();
    }
}
