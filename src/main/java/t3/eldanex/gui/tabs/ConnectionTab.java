package t3.eldanex.gui.tabs;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabFolder;

/**
 * A tab opened on a node of the connection tree: a connection, a database or a collection.
 */
public class ConnectionTab extends Tab {
    private final ConnectionTreeNode node;
    private final ConnectionHandle handle;

    public ConnectionTab(TabFolder folder, String title, ConnectionTreeNode node, ConnectionHandle handle) {
        super(folder, title);
        this.node = node;
        this.handle = handle;
    }

    public ConnectionTreeNode getNode() {
        return node;
    }

    public ConnectionHandle getHandle() {
        return handle;
    }

    public String getDatabaseName() {
        return node == null ? null : node.getDatabaseName();
    }

    public String getCollectionName() {
        return node != null && node.getKind() == Kind.COLLECTION ? node.getName() : null;
    }

    /**
     * "connection / database / collection" as far as the node goes.
     */
    public static String describe(ConnectionTreeNode node) {
        String path = "";
        for (ConnectionTreeNode n = node; n != null; n = n.getParent()) {
            path = n.getName() + (path.isEmpty() ? "" : " / " + path);
        }
        return path;
    }
}
