package eldanex.gui;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.bson.Document;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

import com.mongodb.client.MongoClient;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;

/**
 * The main window, its connection connected to an in-process server with shop.orders (_id 1 and
 * 2) and shop.users.
 */
public final class ServerFixture {
    static {
        try {
            if (System.getProperty("nimbus.home") == null) {
                System.setProperty("nimbus.home", Files.createTempDirectory("nimbus-test").toString());
            }
            if (System.getProperty("nimbus.mongo.port") == null) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    System.setProperty("nimbus.mongo.port", String.valueOf(socket.getLocalPort()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The registry may have been read before: the server goes where its connection points
        String uri = ((MongoConnection) ConnectionRegistry.getInstance().getConnections().get(0)).getConnectionString();
        new MongoServer(new MemoryBackend()).bind("127.0.0.1", Integer.parseInt(uri.substring(uri.lastIndexOf(':') + 1)));
    }

    public static AnalyticsHolder window() {
        AnalyticsHolder window = AnalyticsHolder.getInstance();
        if (window == null || window.getShell().isDisposed()) {
            window = new AnalyticsHolder(Display.getDefault());
        }
        ConnectionTreeBase tree = window.getConnectionTree();
        ConnectionTreeNode root = tree.getRoots().get(0);
        if (!tree.isConnected(root.getConnection())) {
            tree.connect(root.getConnection());
            MongoClient client = client();
            client.getDatabase("shop").drop();
            client.getDatabase("shop").getCollection("orders").insertMany(List.of(new Document("_id", 1), new Document("_id", 2)));
            client.getDatabase("shop").createCollection("users");
            tree.refresh(root.getConnection());
        }
        return window;
    }

    /** Selects the node at this path below the connection (none: the connection). */
    public static ConnectionTreeNode select(String... path) {
        ConnectionTreeNode node = window().getConnectionTree().getRoots().get(0);
        for (String name : path) {
            node = node.getChildren().stream().filter(n -> n.getName().equals(name)).findFirst().get();
        }
        window().getConnectionTree().getViewer().setSelection(new StructuredSelection(node), true);
        return node;
    }

    static MongoClient client() {
        ConnectionTreeBase tree = AnalyticsHolder.getInstance().getConnectionTree();
        return tree.getHandle(tree.getRoots().get(0).getConnection()).getClient();
    }

    /** The tree menu's item with this label (mnemonics left out), after the menu was shown. */
    public static MenuItem treeItem(String text) {
        window().getConnectionTree().menu.notifyListeners(SWT.Show, new Event());
        for (MenuItem item : window().getConnectionTree().menu.getItems()) {
            if (item.getText().replace("&", "").equals(text)) {
                return item;
            }
        }
        throw new AssertionError(text);
    }

    public static void click(Widget widget) {
        widget.notifyListeners(SWT.Selection, new Event());
    }
}
