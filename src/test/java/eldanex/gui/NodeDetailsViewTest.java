package eldanex.gui;

import static eldanex.gui.ServerFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.Indexes;

import t3.utils.gui.Colors;
import t3.utils.lists.panel.ListPanel;
import t3.utils.settings.Settings;

public class NodeDetailsViewTest {

    /** The body of the details tab the tree menu opens on the node at this path. */
    static Control[] details(String... path) {
        ServerFixture.select(path);
        click(ServerFixture.treeItem("Details"));
        NodeDetailsView view = (NodeDetailsView) ServerFixture.window().getTabWindow().getTabFolder().getSelectedTab()
                .getComposite().getChildren()[0];
        return ((Composite) view.getChildren()[1]).getChildren();
    }

    static List<String> listItems(ListHost host, int index) {
        return Arrays.asList(((org.eclipse.swt.widgets.List) ((ListPanel) host.folder.getItem(index).getControl()).getChildren()[0]).getItems());
    }

    @Test
    public void indexListSortsByNameAndKeepsTheOrder() {
        MongoCollection<Document> orders = ServerFixture.client().getDatabase("shop").getCollection("orders");
        orders.createIndex(Indexes.ascending("b"), new IndexOptions().name("zeta"));
        orders.createIndex(Indexes.descending("a"), new IndexOptions().name("Alpha"));
        IndexListView indexes = (IndexListView) details("shop", "orders")[1];
        assertEquals(List.of("_id_", "zeta", "Alpha"), names(indexes));

        click(indexes.nameSortButton);
        assertEquals(List.of("_id_", "Alpha", "zeta"), names(indexes));
        assertFalse(indexes.firstSortButton.getSelection());
        assertEquals("INDEX_NAME", Settings.getInstance().get("indexList.sortOrder", null));
        assertEquals(List.of("_id_", "Alpha", "zeta"), names((IndexListView) details("shop", "orders")[1]));

        // The context menu's entries are made anew on each show, enabled by the selection
        Menu menu = indexes.table.getMenu();
        menu.notifyListeners(SWT.Show, new Event());
        assertFalse(menu.getItem(0).isEnabled());
        indexes.table.select(1);
        menu.notifyListeners(SWT.Show, new Event());
        assertEquals(2, menu.getItemCount());
        click(menu.getItem(0));
        Clipboard clipboard = new Clipboard(indexes.getDisplay());
        assertEquals("Alpha", clipboard.getContents(TextTransfer.getInstance()));
        clipboard.dispose();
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
        Files.writeString(file, "{\"_id\": 3}\n\n{\"_id\": 4, \"n\": {\"$numberLong\": \"5\"}}\n");
        dropEvent.data = new String[] { file.toString() };
        handler.drop(dropEvent);
        assertEquals(4, ServerFixture.client().getDatabase("shop").getCollection("orders").countDocuments());
        Control[] body = ((Composite) view.getChildren()[1]).getChildren();
        assertEquals("Documents: 4", ((Label) body[0]).getText());
        ServerFixture.client().getDatabase("shop").getCollection("orders").deleteMany(new Document("_id", new Document("$gt", 2)));
    }

    @Test
    public void connectionDetailsLinkTheAddressAndReadEachListWhenItsTabIsSelected() {
        Control[] body = details();
        assertTrue(((Link) body[0]).getText().startsWith("<a>mongodb://127.0.0.1:"));
        ListHost lists = (ListHost) body[1];
        assertTrue(listItems(lists, 0).contains("shop"));
        assertEquals(List.of(), listItems(lists, 1));

        lists.folder.setSelection(1);
        Event event = new Event();
        event.item = lists.folder.getItem(1);
        lists.folder.notifyListeners(SWT.Selection, event);
        assertTrue(listItems(lists, 1).stream().anyMatch(line -> line.startsWith("version: ")));
    }

    @Test
    public void refreshReadsTheDatabaseAgain() {
        Control[] body = details("shop");
        assertEquals(List.of("orders", "users"), listItems((ListHost) body[0], 0).stream().sorted().collect(Collectors.toList()));
        ServerFixture.client().getDatabase("shop").createCollection("audit");
        NodeDetailsView view = (NodeDetailsView) body[0].getParent().getParent();
        click(view.refreshButton);
        ListHost lists = (ListHost) ((Composite) view.getChildren()[1]).getChildren()[0];
        assertTrue(listItems(lists, 0).contains("audit"));
        ServerFixture.client().getDatabase("shop").getCollection("audit").drop();
    }
}
