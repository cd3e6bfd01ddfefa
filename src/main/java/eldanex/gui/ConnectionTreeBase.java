/*
 * Shows the configured connections as root nodes of a tree viewer, and swaps a root for a freshly
 * read node holding databases and collections once its connection opens. Open handles are kept by
 * connection id, each with a listener registered for the tree's disposal; disconnect removes both
 * and closes the handle. initialize must run first, since it creates the viewer, the roots and the
 * context menu the other methods use. Refresh re-reads a connected server and carries expansion
 * and selection over to the new nodes by name.
 */
package eldanex.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;
import t3.utils.connman.model.Connection;

/**
 * The tree of configured connections; a connected one shows its databases and their collections.
 * Each connection keeps one open handle until it is disconnected or the tree is disposed.
 */
public class ConnectionTreeBase {
    protected final Composite parent;
    protected final int style;
    protected TreeViewer viewer;
    /**
     * One node per configured connection in registry order; replaceRoot swaps or appends entries
     * and none is ever removed.
     */
    private final List<ConnectionTreeNode> roots = new ArrayList<>();
    /**
     * A key is present exactly while its connection is open; isConnected tests only this map.
     */
    private final Map<UUID, ConnectionHandle> handles = new HashMap<>();
    /**
     * Same keys as handles, so disconnect can detach the listener that connect added.
     */
    private final Map<UUID, ConnectionDisposeListener> disposeListeners = new HashMap<>();
    /**
     * Does nothing until setDefaultAction replaces it.
     */
    private Consumer<ConnectionTreeNode> defaultAction = node -> {};
    private MenuItem connectItem, disconnectItem;
    Menu menu;

    public ConnectionTreeBase(Composite parent, int style) {
        this.parent = parent;
        this.style = style;
    }

    public void initialize() {
        viewer = new TreeViewer(parent, style);
        viewer.setContentProvider(new ITreeContentProvider() {
            @Override
            public Object[] getElements(Object input) {
                return ((List<?>) input).toArray();
            }

            @Override
            public Object[] getChildren(Object element) {
                return ((ConnectionTreeNode) element).getChildren().toArray();
            }

            @Override
            public Object getParent(Object element) {
                return ((ConnectionTreeNode) element).getParent();
            }

            @Override
            public boolean hasChildren(Object element) {
                return !((ConnectionTreeNode) element).getChildren().isEmpty();
            }
        });
        viewer.setLabelProvider(new LabelProvider());
        // The roots are read from the registry once; a connection added to it later is absent
        // unless replaceRoot appends it.
        for (Connection connection : ConnectionRegistry.getInstance().getConnections()) {
            roots.add(new ConnectionTreeNode(connection));
        }
        viewer.setInput(roots);
        viewer.addSelectionChangedListener(e -> selectionChanged(e.getStructuredSelection()));
        // On an unconnected node a double click connects; on a connected one it runs the default
        // action instead, never both.
        viewer.addDoubleClickListener(e -> {
            ConnectionTreeNode node = getSelectedItem();
            if (node != null && !isConnected(node.getConnection())) {
                connect(node.getConnection());
            } else if (node != null) {
                defaultAction.accept(node);
            }
        });

        // The menu is set on the tree, so it appears for a right click on any node.
        menu = new Menu(getTree());
        connectItem = addMenuItem("&Connect", new ConnectListener(this));
        disconnectItem = addMenuItem("&Disconnect", SelectionListener.widgetSelectedAdapter(e -> {
            ConnectionTreeNode node = getSelectedItem();
            if (node != null) {
                disconnect(node.getConnection());
            }
        }));
        menu.addMenuListener(new ConnectorMenuShownListener(this));
        getTree().setMenu(menu);
    }

    MenuItem addMenuItem(String text, SelectionListener listener) {
        return MenuHelper.addItem(menu, text, listener);
    }

    /**
     * Called on every selection change; subclasses hand the selection on.
     */
    protected void selectionChanged(IStructuredSelection selection) {
    }

    /**
     * What a double click does on a node of a connected connection.
     */
    public void setDefaultAction(Consumer<ConnectionTreeNode> action) {
        defaultAction = action;
    }

    public TreeViewer getViewer() {
        return viewer;
    }

    public Tree getTree() {
        return viewer.getTree();
    }

    public List<ConnectionTreeNode> getRoots() {
        return roots;
    }

    public ConnectionTreeNode getSelectedItem() {
        return (ConnectionTreeNode) viewer.getStructuredSelection().getFirstElement();
    }

    /**
     * True while at least one connection is open.
     */
    public boolean isConnected() {
        return !handles.isEmpty();
    }

    public boolean isConnected(Connection connection) {
        return handles.containsKey(connection.getId());
    }

    public ConnectionHandle getHandle(Connection connection) {
        return handles.get(connection.getId());
    }

    /**
     * Connects the connection of the selected node.
     */
    public void connect() {
        ConnectionTreeNode node = getSelectedItem();
        if (node != null) {
            connect(node.getConnection());
        }
    }

    /**
     * Opens a handle and shows the server's databases and collections; on failure the error is
     * shown and the connection stays closed.
     */
    public void connect(Connection connection) {
        if (isConnected(connection)) {
            return;
        }
        // The runnable can only capture effectively final locals, so one-element arrays carry the
        // handle, node and error out of it; BusyIndicator runs it synchronously on this thread.
        ConnectionHandle[] handle = new ConnectionHandle[1];
        ConnectionTreeNode[] node = new ConnectionTreeNode[1];
        Exception[] error = new Exception[1];
        BusyIndicator.showWhile(getTree().getDisplay(), () -> {
            try {
                handle[0] = connection.connect();
                node[0] = ConnectionTreeNode.read(handle[0]);
            } catch (Exception e) {
                error[0] = e;
                // A handle that opened before reading failed is closed here, since it is never
                // stored in handles.
                if (handle[0] != null) {
                    handle[0].close();
                }
            }
        });
        if (error[0] != null) {
            MessageDialog.openError(getTree().getShell(), "Connect", "Cannot connect to " + connection.getDisplayName()
                    + ":\n" + error[0].getMessage());
            return;
        }
        // Reached only on success, so handles never holds a failed connection.
        handles.put(connection.getId(), handle[0]);
        ConnectionDisposeListener listener = new ConnectionDisposeListener(AnalyticsHolder.getInstance(), handle[0],
                connection instanceof MongoConnection ? ((MongoConnection) connection).getDriver() : null);
        disposeListeners.put(connection.getId(), listener);
        getTree().addDisposeListener(listener);
        replaceRoot(node[0]);
        // Expanding and selecting the new root shows its databases at once and fires
        // selectionChanged.
        viewer.setExpandedState(node[0], true);
        viewer.setSelection(new StructuredSelection(node[0]), true);
    }

    public void disconnect(Connection connection) {
        // Removing first makes a repeated disconnect, or one for a connection never opened, return
        // here.
        ConnectionHandle handle = handles.remove(connection.getId());
        if (handle == null) {
            return;
        }
        // The dispose listener is detached before closing, so disposing the tree later does not
        // reach this handle.
        getTree().removeDisposeListener(disposeListeners.remove(connection.getId()));
        handle.close();
        // A bare node for the same id takes the connected node's place, dropping its databases.
        replaceRoot(new ConnectionTreeNode(connection));
        // The rebuilt nodes may change what is selected, so subclasses are handed the current
        // selection.
        selectionChanged(viewer.getStructuredSelection());
    }

    /**
     * Reads the connection's databases and collections again.
     */
    public void refresh(Connection connection) {
        ConnectionHandle handle = getHandle(connection);
        if (handle != null) {
            // Captured before replaceRoot, while expansion and selection still refer to the old
            // nodes.
            Object[] expanded = viewer.getExpandedElements();
            ConnectionTreeNode selected = getSelectedItem();
            ConnectionTreeNode node = ConnectionTreeNode.read(handle);
            replaceRoot(node);
            // Nodes are new objects after a read, so expansion and selection are carried over by name
            for (Object old : expanded) {
                ConnectionTreeNode same = find(node, (ConnectionTreeNode) old);
                if (same != null) {
                    viewer.setExpandedState(same, true);
                }
            }
            ConnectionTreeNode same = selected == null ? null : find(node, selected);
            if (same != null) {
                viewer.setSelection(new StructuredSelection(same), true);
            }
        }
    }

    /**
     * Walks the old node's path up by recursion and back down by name: for collection orders in
     * database shop it matches the new root by connection id, then shop among its children, then
     * orders among shop's; a name no longer present yields null.
     */
    private static ConnectionTreeNode find(ConnectionTreeNode root, ConnectionTreeNode old) {
        if (!root.getConnection().getId().equals(old.getConnection().getId())) {
            return null;
        }
        if (old.getParent() == null) {
            return root;
        }
        ConnectionTreeNode parent = find(root, old.getParent());
        if (parent != null) {
            for (ConnectionTreeNode child : parent.getChildren()) {
                if (child.getName().equals(old.getName())) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Re-reads every connected server and expands the tree to the given level.
     */
    public void updateTree(Tree tree, int autoExpandLevel) {
        // A copy is iterated because refresh replaces entries of roots; unconnected roots are
        // skipped inside refresh.
        for (ConnectionTreeNode root : new ArrayList<>(roots)) {
            refresh(root.getConnection());
        }
        viewer.expandToLevel(autoExpandLevel);
    }

    /**
     * The root node of a connection, connected first when asked; null for an unknown id.
     */
    public ConnectionTreeNode findNode(UUID connectionId, boolean connect) {
        for (ConnectionTreeNode root : roots) {
            if (root.getConnection().getId().equals(connectionId)) {
                // connect replaces the root object, so the lookup runs again without connecting;
                // if connecting failed it returns the unconnected root.
                if (connect && !isConnected(root.getConnection())) {
                    connect(root.getConnection());
                    return findNode(connectionId, false);
                }
                return root;
            }
        }
        return null;
    }

    /**
     * Expanded shows every database and collection of the connected connections, collapsed only
     * the connections.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            viewer.expandAll();
        } else {
            viewer.collapseAll();
        }
    }

    public void updateMenu() {
        ConnectionTreeNode node = getSelectedItem();
        boolean connected = node != null && isConnected(node.getConnection());
        // Connect is enabled only for a selected unconnected node, Disconnect only for a connected
        // one; with nothing selected both are off.
        connectItem.setEnabled(node != null && !connected);
        disconnectItem.setEnabled(connected);
    }

    /**
     * A connection that is not configured (one given by the caller) is added at the end.
     */
    private void replaceRoot(ConnectionTreeNode node) {
        // Linear search by connection id; i ends at roots.size() when no root matches.
        int i = 0;
        while (i < roots.size() && !roots.get(i).getConnection().getId().equals(node.getConnection().getId())) {
            i++;
        }
        if (i < roots.size()) {
            roots.set(i, node);
        } else {
            roots.add(node);
        }
        // The viewer rebuilds its items from roots after the swap or append.
        viewer.refresh();
    }
}
