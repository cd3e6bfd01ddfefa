/*
 * Gives tests the main window connected to an in-memory MongoDB server, which starts once when the
 * class loads. window() connects and seeds shop.orders and shop.users only when the connection is
 * not open yet. After that, tests share the same data and must undo their own changes. select,
 * root and treeItem all go through window(), so any of them can be the first call. select moves
 * the tree viewer's selection, and treeItem shows the context menu before reading it, so item
 * enablement follows the selected node.
 */
package eldanex.gui;

import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

import com.mongodb.client.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;

/**
 * The main window with a connection to an in-process server that holds shop.orders (_id 1 and 2)
 * and shop.users.
 */
public final class ServerFixture {
    /**
     * The server keeps its in-memory data for the whole test run; the URI takes the port the
     * server was bound to, and the random UUID is the id used to find the connection's tree node.
     */
    static final MongoConnection CONNECTION = new MongoConnection(UUID.randomUUID(), "test",
            "mongodb://127.0.0.1:" + new MongoServer(new MemoryBackend()).bind().getPort());

    public static AnalyticsHolder window() {
        AnalyticsHolder window = WindowFixture.window();
        // The database is seeded only when the connection is made, for example on first use or
        // after a closed window was replaced by a new one. Dropping shop first gives two orders
        // and an empty users collection each time.
        if (!window.getConnectionTree().isConnected(CONNECTION)) {
            window.getConnectionTree().connect(CONNECTION);
            MongoClient client = client();
            client.getDatabase("shop").drop();
            client.getDatabase("shop").getCollection("orders").insertMany(List.of(new Document("_id", 1), new Document("_id", 2)));
            client.getDatabase("shop").createCollection("users");
            // The tree is refreshed so that shop and its collections appear as nodes that select
            // can walk.
            window.getConnectionTree().refresh(CONNECTION);
        }
        return window;
    }

    public static ConnectionTreeNode root() {
        return window().getConnectionTree().findNode(CONNECTION.getId(), false);
    }

    /** Selects the node at this path below the connection (none: the connection). */
    public static ConnectionTreeNode select(String... path) {
        ConnectionTreeNode node = root();
        for (String name : path) {
            // Each name goes one level down by node name, e.g. ("shop", "orders") gives the
            // database node and then its collection. get() throws if no child has that name.
            node = node.getChildren().stream().filter(n -> n.getName().equals(name)).findFirst().get();
        }
        // The selection goes through the JFace viewer with reveal on, so the tree menu's handlers
        // see it as the current selection.
        window().getConnectionTree().getViewer().setSelection(new StructuredSelection(node), true);
        return node;
    }

    static MongoClient client() {
        // The client comes from the connection's own handle, so it talks to the same in-memory
        // server.
        return WindowFixture.window().getConnectionTree().getHandle(CONNECTION).getClient();
    }

    /** The tree menu's item with this label (mnemonics left out), after the menu was shown. */
    public static MenuItem treeItem(String text) {
        // Sending Show first lets the menu's show listener build and enable its items for the
        // current selection before they are read.
        window().getConnectionTree().menu.notifyListeners(SWT.Show, new Event());
        for (MenuItem item : window().getConnectionTree().menu.getItems()) {
            if (item.getText().replace("&", "").equals(text)) {
                return item;
            }
        }
        // A missing label fails the test, with the label as the message.
        throw new AssertionError(text);
    }

    public static void click(Widget widget) {
        widget.notifyListeners(SWT.Selection, new Event());
    }
}
