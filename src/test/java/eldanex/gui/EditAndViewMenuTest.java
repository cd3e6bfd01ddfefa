package eldanex.gui;

import static eldanex.gui.WindowFixture.click;
import static eldanex.gui.WindowFixture.item;
import static eldanex.gui.WindowFixture.menu;
import static eldanex.gui.WindowFixture.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.bson.Document;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import app.utils.docsview.DocsView;
import app.utils.docsview.ViewMode;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;
import t3.utils.widgets.tabs.Tab;

public class EditAndViewMenuTest {
    static MongoServer server;
    static AnalyticsHolder window;
    static ConnectionTreeNode people;
    DocsView view;
    Menu edit;

    @BeforeClass
    public static void startServer() {
        server = new MongoServer(new MemoryBackend());
        InetSocketAddress address = server.bind();
        String uri = "mongodb://127.0.0.1:" + address.getPort();
        try (MongoClient client = MongoClients.create(uri)) {
            client.getDatabase("shop").getCollection("people").insertMany(Arrays.asList(
                    new Document("name", "ann").append("age", 31), new Document("name", "bob").append("age", 42)));
        }
        window = WindowFixture.window();
        MongoConnection connection = new MongoConnection(UUID.randomUUID(), "test", uri);
        window.getConnectionTree().connect(connection);
        ConnectionTreeNode root = window.getConnectionTree().findNode(connection.getId(), false);
        people = root.getChildren().stream().filter(n -> n.getName().equals("shop")).findFirst().get().getChildren().get(0);
    }

    @AfterClass
    public static void stopServer() {
        for (Tab tab : window.getTabWindow().getTabFolder().getTabs()) {
            tab.dispose();
        }
        server.shutdownNow();
    }

    @Before
    public void openCollection() {
        window.displaySelection(people);
        view = window.getDocsView(window.getTabWindow());
        edit = menu("Edit");
        view.setViewMode(ViewMode.TREE);
        pumpUntil(() -> find(view, Tree.class).getItemCount() == 2);
    }

    static void pumpUntil(BooleanSupplier condition) {
        Display display = Display.getDefault();
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Control> T find(Composite parent, Class<T> type) {
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Composite ? find((Composite) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    String label(String... candidates) {
        for (String text : candidates) {
            MenuItem item = item(edit, text);
            if (item != null) {
                return text + (item.getEnabled() ? "" : " (disabled)");
            }
        }
        return null;
    }

    void select(int... indexes) {
        Tree tree = find(view, Tree.class);
        tree.deselectAll();
        for (int index : indexes) {
            tree.select(tree.getItem(index));
        }
        show(edit);
    }

    @Test
    public void editMenuFollowsTheSelection() {
        select();
        assertFalse(edit.getItem(0).getEnabled());
        assertEquals("Copy Field (disabled)", label("Copy Field"));
        assertEquals("Copy Document (disabled)", label("Copy Document"));

        select(0);
        assertEquals("Copy Selected Items", label("Copy Selected Items"));
        assertEquals("Copy Value (disabled)", label("Copy Value"));
        assertEquals("Copy Document", label("Copy Document"));

        select(0, 1);
        assertEquals("Copy Selected Documents", label("Copy Selected Documents"));

        Tree tree = find(view, Tree.class);
        select(0);
        view.expandSelected();
        tree.setSelection(tree.getItem(0).getItem(1));
        show(edit);
        assertEquals("Copy Value As Text", label("Copy Value As Text"));
        assertEquals("Copy Field", label("Copy Field"));
        assertEquals("Copy Field Path", label("Copy Field Path"));

        // Text selected in the JSON view: plain Copy, no field copies
        view.setViewMode(ViewMode.JSON);
        StyledText json = find(view, StyledText.class);
        pumpUntil(() -> json.getCharCount() > 0);
        json.setSelection(0, 5);
        show(edit);
        assertEquals("Copy", label("Copy"));
        assertEquals("Copy Field (disabled)", label("Copy Field"));

        // Without a documents view, a text tab still copies; nothing else does
        window.showText(null, "text", "{}");
        show(edit);
        assertEquals("Copy", label("Copy"));
        assertEquals("Paste Document(s) (disabled)", label("Paste Document(s)"));
        window.openStandIn("Other", null);
        show(edit);
        assertFalse(edit.getItem(0).getEnabled());
    }

    @Test
    public void viewModeRadiosFollowTheDocumentsView() {
        Menu viewMenu = menu("View");
        MenuItem tree = item(viewMenu, "Tree View"), table = item(viewMenu, "Table View");
        click(table);
        assertTrue(view.isTableView());
        assertTrue(table.getSelection());
        assertFalse(tree.getSelection());

        // Changed in the view itself, the radios catch up when the menu opens
        view.setViewMode(ViewMode.JSON);
        show(viewMenu);
        assertTrue(item(viewMenu, "JSON View").getSelection());
        assertFalse(table.getSelection());
        assertNotNull(window.getDocumentsView(window.getTabWindow()));
    }
}
