/*
 * Drives the connection tree's context menu against ServerFixture's in-memory server. It covers
 * Connect To, expand and collapse, opening and closing tabs, the Quick Info popup, the filter
 * panel's sort buttons, re-running queries, the File Menu popup, hiding the tree, and the Details
 * tab's index list, drop zone and lists. All tests share one window and one data set, and tests
 * that add documents or collections delete them again. Collection queries show their results
 * later, so tableShows pumps the display until a condition holds or five seconds pass.
 */
package eldanex.gui;

import static eldanex.gui.ServerFixture.click;
import static eldanex.gui.ServerFixture.client;
import static eldanex.gui.ServerFixture.select;
import static eldanex.gui.ServerFixture.treeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TypedListener;
import org.junit.Test;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.Indexes;

import t3.eldanex.gui.tabs.CollectionTab;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.gui.Colors;
import t3.utils.lists.panel.ListPanel;
import t3.utils.settings.Settings;
import t3.utils.widgets.tabs.Tab;

public class TreeMenuHandlersTest {

    @Test
    public void connectToListsTheConnectionsAndTheNavigatorExpandsAndCollapses() {
        AnalyticsHolder window = ServerFixture.window();
        // On a database node Details is enabled and Open in Tab is disabled.
        ConnectionTreeNode shop = select("shop");
        assertTrue(treeItem("Details").isEnabled());
        assertFalse(treeItem("Open in Tab").isEnabled());

        Menu connectTo = treeItem("Connect To").getMenu();
        connectTo.notifyListeners(SWT.Show, new Event());
        // The submenu is shown twice. The count staying at roots plus two proves each show
        // rebuilds the items rather than adding to them.
        connectTo.notifyListeners(SWT.Show, new Event());
        // Made anew on each show: the connections, a separator and Other...
        List<ConnectionTreeNode> roots = window.getConnectionTree().getRoots();
        assertEquals(roots.size() + 2, connectTo.getItemCount());
        // The entry at the test connection's index among the roots is marked as connected.
        assertEquals("test (connected)", connectTo.getItem(roots.indexOf(ServerFixture.root())).getText());

        click(treeItem("Expand All"));
        assertTrue(window.getConnectionTree().getViewer().getExpandedState(shop));
        click(treeItem("Collapse All"));
        assertFalse(window.getConnectionTree().getViewer().getExpandedState(shop));
    }

    @Test
    public void openInTabReusesTheTabAndCloseTabsClosesTheNodesTabs() {
        AnalyticsHolder window = ServerFixture.window();
        // The tab list is copied first, since disposing a tab changes the folder's list while it
        // is being walked.
        List.copyOf(window.getTabWindow().getTabFolder().getTabs()).forEach(Tab::dispose);
        select("shop", "orders");
        // The setting is unset: the second open shows the first tab again
        click(treeItem("Open in Tab"));
        click(treeItem("Open in Tab"));
        click(treeItem("Details"));
        List<Tab> tabs = window.getTabWindow().getTabFolder().getTabs();
        // Two open and one Details on orders leave two tabs: a single collection tab and the
        // details tab.
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.stream().filter(t -> t instanceof CollectionTab).count());

        // Tabs of another node stay
        select("shop", "users");
        click(treeItem("Details"));
        select("shop", "orders");
        click(treeItem("Close Tabs"));
        assertEquals(1, window.getTabWindow().getTabFolder().getTabs().size());
        select("shop");
        // Close Tabs on the database also closes the users details tab, which belongs to a node
        // below it.
        click(treeItem("Close Tabs"));
        assertEquals(0, window.getTabWindow().getTabFolder().getTabs().size());
    }

    @Test
    public void quickInfoPopupClosesOnAClick() {
        AnalyticsHolder window = ServerFixture.window();
        select("shop");
        // The shells present before the click are recorded, so the popup can be found as the one
        // new shell.
        List<Shell> before = Arrays.asList(window.getShell().getShells());
        click(treeItem("Quick Info"));
        Shell popup = Arrays.stream(window.getShell().getShells()).filter(s -> !before.contains(s)).findFirst().get();
        Control[] lines = ((OwnedComposite) popup.getChildren()[0]).getChildren();
        // The first line is skipped; the rest give the connection state and the number of
        // collections in shop.
        assertEquals(List.of("Connected", "2 collections"),
                Arrays.stream(lines).skip(1).map(l -> ((Label) l).getText()).collect(Collectors.toList()));

        // A mouse-down on any line of the popup disposes it.
        lines[1].notifyListeners(SWT.MouseDown, new Event());
        assertTrue(popup.isDisposed());
    }

    @Test
    public void directionsRunTheQuerySortedAndTheScanResetsThem() throws InterruptedException {
        select("shop", "orders");
        click(treeItem("Open in Tab"));
        CollectionTab tab = (CollectionTab) ServerFixture.window().getTabWindow().getTabFolder().getSelectedTab();
        FilterPanel panel = (FilterPanel) tab.getComposite().getChildren()[0];
        // The scan button is disabled while the sort is the natural order.
        assertFalse(panel.scanButton.isEnabled());

        // A toggle button is selected before its selection event comes
        panel.ascendingButton.setSelection(true);
        click(panel.ascendingButton);
        panel.descendingButton.setSelection(true);
        click(panel.descendingButton);
        // Choosing descending clears ascending and enables scan, and the sort becomes {_id: -1},
        // so order 2 is shown first.
        assertFalse(panel.ascendingButton.getSelection());
        assertTrue(panel.scanButton.isEnabled());
        assertEquals(new Document("_id", -1), panel.getSort());
        assertTrue(firstRowShows(tab, "2"));

        // Scan clears both directions and disables itself; the sort falls back to {$natural: 1},
        // so order 1 is first again.
        click(panel.scanButton);
        assertFalse(panel.descendingButton.getSelection());
        assertFalse(panel.scanButton.isEnabled());
        assertEquals(new Document("$natural", 1), panel.getSort());
        assertTrue(firstRowShows(tab, "1"));
        tab.dispose();
    }

    /** Waits for the documents view's query to show this _id first. */
    private static boolean firstRowShows(CollectionTab tab, String id) throws InterruptedException {
        // Column 0 of the documents table holds the _id.
        return tableShows(tab, table -> table.getItemCount() > 0 && table.getItem(0).getText(0).equals(id));
    }

    private static boolean tableShows(CollectionTab tab, Predicate<Table> condition) throws InterruptedException {
        Display display = tab.getComposite().getDisplay();
        // The loop handles pending UI events, including query results, and sleeps 10 ms only when
        // none were waiting, until the condition holds or five seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // The table is looked up again on each pass, since the documents view may replace it
            // when results arrive.
            Table table = find(tab.getDocsView());
            if (table != null && condition.test(table)) {
                return true;
            }
            if (!display.readAndDispatch()) {
                Thread.sleep(10);
            }
        }
        return false;
    }

    @Test
    public void rerunQueriesFileMenuAndHideConnectionsActOnTheWindow() throws InterruptedException {
        AnalyticsHolder window = ServerFixture.window();
        select("shop", "orders");
        click(treeItem("Open in Tab"));
        CollectionTab tab = (CollectionTab) window.getTabWindow().getTabFolder().getSelectedTab();
        // Waiting for the first two rows ensures the third row comes from Re-run Queries and not
        // from the first load.
        assertTrue(tableShows(tab, table -> table.getItemCount() == 2));
        MongoCollection<Document> orders = client().getDatabase("shop").getCollection("orders");
        orders.insertOne(new Document("_id", 3));
        click(treeItem("Re-run Queries"));
        assertTrue(tableShows(tab, table -> table.getItemCount() == 3));
        // The extra order is removed so the other tests still see two documents.
        orders.deleteOne(new Document("_id", 3));
        tab.dispose();

        // File Menu pops up the File menu's items, each running its own action
        click(treeItem("File Menu"));
        // shellMenu is the popup that File Menu fills with the File menu's items; labels keep
        // their mnemonic markers here.
        MenuItem buildInfo = Arrays.stream(window.shellMenu.getItems())
                .filter(item -> item.getText().equals("Server &Build Info")).findFirst().get();
        assertEquals(WindowFixture.menu("File").getItemCount(), window.shellMenu.getItemCount());
        click(buildInfo);
        assertTrue(window.getTabWindow().getTabFolder().getSelectedTab().getTitle().startsWith("Server Build Info"));
        window.getTabWindow().getTabFolder().getSelectedTab().dispose();

        MenuItem hide = treeItem("Hide Connections");
        // The first selection listener is unwrapped to check that the item runs
        // HideActionListener.
        assertTrue(((TypedListener) hide.getListeners(SWT.Selection)[0]).getEventListener() instanceof HideActionListener);
        click(hide);
        assertFalse(window.getConnectionTree().getTree().isVisible());
        // The tree is shown again for the tests that follow.
        window.setViewVisible(true);
    }

    private static Table find(Control control) {
        Table table = control instanceof Table ? (Table) control : null;
        for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
            // Depth-first, in child order: once a table is found no further child is searched. The
            // result is the first Table met, or null if there is none.
            table = table == null ? find(child) : table;
        }
        return table;
    }

    /** The body of the details tab the tree menu opens on the node at this path. */
    static Control[] details(String... path) {
        select(path);
        click(treeItem("Details"));
        NodeDetailsView view = (NodeDetailsView) ServerFixture.window().getTabWindow().getTabFolder().getSelectedTab()
                .getComposite().getChildren()[0];
        // The second child of the details view holds the body, whose controls the tests pick by
        // index: the index list at 1 and the drop zone at 2.
        return ((Composite) view.getChildren()[1]).getChildren();
    }

    static List<String> listItems(ListHost host, int index) {
        // Each tab of the host's folder holds a ListPanel, whose first child is the SWT list that
        // is read.
        return Arrays.asList(((org.eclipse.swt.widgets.List) ((ListPanel) host.folder.getItem(index).getControl()).getChildren()[0]).getItems());
    }

    @Test
    public void indexListSortsByNameAndKeepsTheOrder() {
        MongoCollection<Document> orders = client().getDatabase("shop").getCollection("orders");
        // zeta is created before Alpha, so the first listing follows creation order, with _id_ on
        // top.
        orders.createIndex(Indexes.ascending("b"), new IndexOptions().name("zeta"));
        orders.createIndex(Indexes.descending("a"), new IndexOptions().name("Alpha"));
        IndexListView indexes = (IndexListView) details("shop", "orders")[1];
        assertEquals(List.of("_id_", "zeta", "Alpha"), names(indexes));

        click(indexes.nameSortButton);
        assertEquals(List.of("_id_", "Alpha", "zeta"), names(indexes));
        // The sort choice is stored in Settings, so a details view opened later lists by name too.
        assertEquals("INDEX_NAME", Settings.getInstance().get("indexList.sortOrder", null));
        assertEquals(List.of("_id_", "Alpha", "zeta"), names((IndexListView) details("shop", "orders")[1]));

        // The context menu's entries are made anew on each show, enabled by the selection
        Menu menu = indexes.table.getMenu();
        menu.notifyListeners(SWT.Show, new Event());
        // With no index selected, the menu's first entry is disabled.
        assertFalse(menu.getItem(0).isEnabled());
        indexes.table.select(1);
        menu.notifyListeners(SWT.Show, new Event());
        // After a row is selected, the rebuilt menu has two entries.
        assertEquals(2, menu.getItemCount());
        // The first sort button brings back creation order.
        click(indexes.firstSortButton);
        assertEquals(List.of("_id_", "zeta", "Alpha"), names(indexes));
    }

    private static List<String> names(IndexListView view) {
        return Arrays.stream(view.table.getItems()).map(i -> i.getText(0)).collect(Collectors.toList());
    }

    @Test
    public void dropZoneLightsWhileDraggingAndInsertsTheDroppedFiles() throws Exception {
        DropZone zone = (DropZone) details("shop", "orders")[2];
        Composite view = zone.getParent().getParent();
        Color background = zone.getBackground();
        DropTarget target = (DropTarget) zone.getData(DND.DROP_TARGET_KEY);
        HighlightDropTarget handler = (HighlightDropTarget) target.getDropListeners()[0];
        // DNDEvent is not public in SWT, so reflection builds one to make a DropTargetEvent
        // without a real drag.
        Class<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent");
        Constructor<?> constructor = dndEvent.getDeclaredConstructor();
        constructor.setAccessible(true);
        Event event = (Event) constructor.newInstance();
        event.widget = target;
        DropTargetEvent dropEvent = DropTargetEvent.class.getConstructor(dndEvent).newInstance(event);

        handler.dragEnter(dropEvent);
        assertEquals(Colors.dropHighlight(), zone.getBackground());
        assertTrue(zone.dragActive);
        handler.dragLeave(dropEvent);
        assertEquals(background, zone.getBackground());
        assertFalse(zone.dragActive);

        Path file = Files.createTempFile("orders", ".json");
        // The file holds two JSON documents separated by a blank line; dropping it inserts both,
        // so the count goes from 2 to 4.
        Files.writeString(file, "{\"_id\": 3}\n\n{\"_id\": 4}\n");
        dropEvent.data = new String[] { file.toString() };
        handler.drop(dropEvent);
        assertEquals(4, client().getDatabase("shop").getCollection("orders").countDocuments());
        // The body is read again from the view after the drop, since the view rebuilds it; its
        // first label shows the new count.
        Control[] body = ((Composite) view.getChildren()[1]).getChildren();
        assertEquals("Documents: 4", ((Label) body[0]).getText());
        // Removing every _id above 2 leaves shop.orders as it was seeded.
        client().getDatabase("shop").getCollection("orders").deleteMany(new Document("_id", new Document("$gt", 2)));
    }

    @Test
    public void connectionDetailsLinkTheAddressAndReadEachListWhenItsTabIsSelected() {
        // No path selects the connection node itself, whose details begin with a link to its
        // address.
        Control[] body = details();
        assertTrue(((Link) body[0]).getText().startsWith("<a>mongodb://127.0.0.1:"));
        ListHost lists = (ListHost) body[1];
        assertTrue(listItems(lists, 0).contains("shop"));
        // The second list stays empty until its tab is selected.
        assertEquals(List.of(), listItems(lists, 1));

        lists.folder.setSelection(1);
        Event event = new Event();
        event.item = lists.folder.getItem(1);
        // setSelection alone sends no selection event, so one is sent with the tab as the item.
        // That makes the view read the server lines, such as "version: ...".
        lists.folder.notifyListeners(SWT.Selection, event);
        assertTrue(listItems(lists, 1).stream().anyMatch(line -> line.startsWith("version: ")));
    }

    @Test
    public void refreshReadsTheDatabaseAgain() {
        Control[] body = details("shop");
        // The names are sorted so the check does not depend on the order in which collections are
        // listed.
        assertEquals(List.of("orders", "users"), listItems((ListHost) body[0], 0).stream().sorted().collect(Collectors.toList()));
        client().getDatabase("shop").createCollection("audit");
        // Two parents up from the first body control is the details view.
        NodeDetailsView view = (NodeDetailsView) body[0].getParent().getParent();
        click(view.refreshButton);
        // Refresh rebuilds the body, so the lists are read again from the view instead of using
        // the old controls.
        ListHost lists = (ListHost) ((Composite) view.getChildren()[1]).getChildren()[0];
        assertTrue(listItems(lists, 0).contains("audit"));
        client().getDatabase("shop").getCollection("audit").drop();
    }
}
