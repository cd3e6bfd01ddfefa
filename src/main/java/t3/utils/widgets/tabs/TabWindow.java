package t3.utils.widgets.tabs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

import eldanex.gui.ConnectionTreeBase;
import eldanex.gui.MainHolder;
import t3.eldanex.gui.tabs.CollectionTab;
import t3.eldanex.gui.tabs.StandInTab;
import t3.utils.Product;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;
import t3.utils.export.source.SourceResolver;

/**
 * The tab area of the main window, opening tabs on the nodes of its connection tree.
 */
public class TabWindow {
    /** Kinds of tab for openNode. */
    public static final int DOCUMENTS = 0, SHELL = 512;

    private final TabFolder folder;
    private final ConnectionTreeBase connectionTree;

    public TabWindow(Composite parent, ConnectionTreeBase connectionTree) {
        this.folder = new TabFolder(parent);
        this.connectionTree = connectionTree;
    }

    public Shell getShell() {
        return folder.getControl().getShell();
    }

    public TabFolder getTabFolder() {
        return folder;
    }

    public TabFolder getContainer() {
        return folder;
    }

    public boolean isConnected() {
        return connectionTree.isConnected();
    }

    public ConnectionTreeNode getSelectedNode() {
        return connectionTree.getSelectedItem();
    }

    public ConnectionTreeNode getSelectedItem() {
        return connectionTree.getSelectedItem();
    }

    public Tree getTree() {
        return connectionTree.getTree();
    }

    public void updateTree(Tree tree, int autoExpandLevel) {
        connectionTree.updateTree(tree, autoExpandLevel);
    }

    /**
     * Opens a documents tab on a collection node, or the IntelliShell stand-in on any node of a
     * connected connection; returns null when the node gives nothing to open.
     */
    public Tab openNode(ConnectionTreeNode node, int kind) {
        // The script's source is chosen in a dialog when the node gives none
        if (kind == SHELL && (node == null || !connectionTree.isConnected(node.getConnection()))) {
            return MainHolder.appWindow.openScriptSource(SourceResolver.resolve(node));
        }
        if (node == null || !connectionTree.isConnected(node.getConnection())) {
            return null;
        }
        if (kind == SHELL) {
            return new StandInTab(folder, "IntelliShell", node);
        }
        if (node.getKind() == Kind.COLLECTION) {
            return new CollectionTab(folder, node, connectionTree.getHandle(node.getConnection()));
        }
        return null;
    }

    public static boolean confirmExit() {
        return MessageDialog.openQuestion(MainHolder.appWindow.getShell(), "Exit", "Exit " + Product.getName() + " for MongoDB?");
    }
}
