/*
 * Drives the documents view end to end against an in-memory MongoDB server, on an SWT display in a
 * real shell. The server starts once for the class and is seeded with three people documents. Each
 * test opens a fresh 900×600 shell and waits for the view's load to finish. The helpers pump the
 * event loop until a condition holds, fire selection events as a click would, read column headers
 * in display order, and send a mouse-down to one table cell. The tests cover view modes and
 * selection states, stepping into embedded levels, settings toggles, sorting, export formats,
 * column state kept across reopening, and pasting and refreshing.
 */
package app.utils.docsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bson.Document;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.utils.document.DocumentNode;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import t3.utils.docsview.tableview.TableColumn;
import t3.utils.export.ExportFormat;
import t3.utils.settings.AppSettings;

public class DocsViewTest {
    static {
        TestSettings.useTempFile();
    }

    private static MongoServer server;
    private static MongoClient client;
    private static MongoDatabase database;
    private Display display;
    private Shell shell;

    @BeforeClass
    public static void startServer() {
        server = new MongoServer(new MemoryBackend());
        // bind reports the address the server listens on, and the client connects to that port on
        // loopback.
        InetSocketAddress address = server.bind();
        client = MongoClients.create("mongodb://127.0.0.1:" + address.getPort());
        database = client.getDatabase("shop");
        // Three documents of different shapes. Ann has an embedded address and a two-element tags
        // array, Bob has an address with only a city, and Cid has just a name. The tests rely on
        // these for headers, sub-levels and sorting.
        database.getCollection("people").insertMany(Arrays.asList(
                Document.parse("{_id: 1, name: 'Ann', age: 30, address: {city: 'Oslo', zip: '0150'}, tags: ['a', 'b']}"),
                Document.parse("{_id: 2, name: 'Bob', age: 25, address: {city: 'Rome'}}"),
                Document.parse("{_id: 3, name: 'Cid'}")));
    }

    @AfterClass
    public static void stopServer() {
        client.close();
        server.shutdownNow();
    }

    @Before
    public void openShell() {
        // Display.getDefault creates the display on its first call, on the test thread, and later
        // tests reuse it.
        display = Display.getDefault();
        shell = new Shell(display);
        shell.setLayout(new FillLayout());
        // A fixed size, so the table has real cell bounds for clickCell and room to grow when the
        // reopen test widens the shell.
        shell.setSize(900, 600);
        shell.open();
    }

    @After
    public void closeShell() {
        shell.dispose();
    }

    private void waitFor(BooleanSupplier condition) {
        // A ten-second limit; the assertion fails the test instead of letting it hang when the
        // condition never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Dispatches one pending event and sleeps 5 ms only when the queue is empty, so
            // asynchronous work such as query results can arrive.
            if (!display.readAndDispatch()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private DocsView open(String collection) {
        DocsView view = new DocsView(shell, database, collection);
        shell.layout(true, true);
        // The view loads asynchronously; a null operation is taken to mean the load has finished.
        waitFor(() -> view.operation == null);
        return view;
    }

    private static void click(Widget widget) {
        // Fires the listeners directly with an empty event; the caller must first set widget
        // state, such as a radio item's selection, as a real click would.
        widget.notifyListeners(SWT.Selection, new Event());
    }

    private static List<String> headers(DocsView view) {
        Table table = view.tableViewer.getTable();
        List<String> headers = new ArrayList<>();
        // getColumnOrder gives creation indexes in display order, so a moved column appears in its
        // new place.
        for (int index : table.getColumnOrder()) {
            headers.add(table.getColumn(index).getText());
        }
        return headers;
    }

    /** Clicks the cell of the given row under the column with the given header. */
    private void clickCell(DocsView view, int row, String header) {
        Table table = view.tableViewer.getTable();
        table.setSelection(row);
        // Finds the column's creation index from its header text; get throws if no column has that
        // header.
        int column = Arrays.asList(table.getColumns()).indexOf(
                Arrays.stream(table.getColumns()).filter(c -> c.getText().equals(header)).findFirst().get());
        Event event = new Event();
        // GTK works out the cells' bounds once the rebuilt table has been laid out.
        waitFor(() -> {
            // Aims 2 pixels inside the cell's top-left corner and accepts the point only once the
            // viewer maps it back to this exact column and row.
            Rectangle cell = table.getItem(row).getBounds(column);
            event.x = cell.x + 2;
            event.y = cell.y + 2;
            ViewerCell found = view.tableViewer.getCell(new Point(event.x, event.y));
            return found != null && found.getColumnIndex() == column && found.getElement() == table.getItem(row).getData();
        });
        // Sends the mouse-down with the checked coordinates to the table's listeners.
        table.notifyListeners(SWT.MouseDown, event);
    }

    @Test
    public void showsTheDocumentsInEachModeWithTheirSelectionStates() {
        DocsView view = open("people");
        List<DocumentNode> rows = view.controller.primaryLevel().getRows();
        assertEquals(3, rows.size());
        // The columns are the union of the three documents' top-level fields, with address and
        // tags each as a single column.
        assertEquals(Arrays.asList("_id", "name", "age", "address", "tags"), headers(view));
        assertTrue(view.getViewState().isTableMode());

        // Sets the radio states first, then fires both items, leaving what a real click would:
        // table deselected, tree selected.
        view.treeModeItem.setSelection(true);
        view.tableModeItem.setSelection(false);
        click(view.tableModeItem);
        click(view.treeModeItem);
        assertTrue(view.isTreeView());
        assertEquals(3, view.treeViewer.getTree().getItemCount());
        DocumentNode ann = rows.get(0);
        // Ann's embedded address is a field inside a document, so field edits and deleting the
        // document are allowed but array-element actions are not.
        view.treeViewer.setSelection(new StructuredSelection(ann.getChild("address")), true);
        SelectionState selection = view.getSelectionState();
        assertTrue(selection.isFieldSelected() && selection.isDocumentSelected() && selection.supportsPaste());
        assertFalse(selection.areDocumentsSelected());
        DocumentState state = view.getDocumentState();
        assertTrue(state.canAddFieldValue() && state.canRemoveField() && state.canRenameField() && state.canDeleteDocument());
        assertFalse(state.canAddElement() || state.canRemoveElement());

        // The _id field may be neither removed nor edited.
        view.treeViewer.setSelection(new StructuredSelection(ann.getChild("_id")), true);
        assertFalse(view.getDocumentState().canRemoveField() || view.getDocumentState().canEditValue());
        // An array element: its path uses the index, and it can be removed and edited.
        view.treeViewer.setSelection(new StructuredSelection(ann.getChild("tags").getChild("1")), true);
        assertEquals("tags.1", view.getSelectedPath());
        assertTrue(view.getDocumentState().canRemoveElement() && view.getDocumentState().canEditValue());
        // Two whole documents selected together count as documents, not a field, so only the bulk
        // delete applies.
        view.treeViewer.setSelection(new StructuredSelection(rows.subList(0, 2).toArray()), true);
        assertTrue(view.getSelectionState().areDocumentsSelected() && view.getDocumentState().canDeleteSelectedItems());
        assertFalse(view.getSelectionState().isFieldSelected() || view.getDocumentState().canDeleteDocument());

        // JSON mode shows all documents as text; there is no item selection, and no text selection
        // until one is set.
        view.setViewMode(ViewMode.JSON);
        assertTrue(view.jsonText.getText().contains("\"name\": \"Bob\""));
        assertFalse(view.hasTextSelection() || view.hasSelection() || view.getViewState().isTreeMode());
        view.jsonText.setSelection(0, 5);
        assertTrue(view.hasTextSelection());

        // Stepping into a column shows its values as a level of their own, with its fields as columns.
        view.setViewMode(ViewMode.TABLE);
        // Ann's address cell; expanding it makes a level with city and zip columns and one row per
        // document that has an address, two here.
        clickCell(view, 0, "address");
        assertEquals("Oslo", view.getSelectedNode().getChild("city").getValue());
        view.expandSelected();
        assertTrue(view.isSecondaryLevel());
        assertEquals(Arrays.asList("city", "zip"), headers(view));
        assertEquals(2, view.controller.currentLevel().getRows().size());
        clickCell(view, 1, "zip");
        assertTrue(view.getDocumentState().canAddValue());
        // opDone leaves the secondary level and returns to the documents.
        view.opDone();
        assertTrue(view.isPrimaryLevel());
        // Opening the tags cell shows the array's values as a level with a single tags column and
        // one row per element.
        clickCell(view, 0, "tags");
        view.openSelection();
        assertEquals(Arrays.asList("tags"), headers(view));
        assertEquals(2, view.controller.currentLevel().getRows().size());
    }

    @Test
    public void toggleSortResetAndFormatItemsChangeTheSettings() {
        DocsView view = open("people");
        // Reads the current setting so the test works whichever way it was left, and it is toggled
        // back later.
        boolean expand = AppSettings.instance().getPrimarySetting().isEnabled();
        view.expandItem.setSelection(!expand);
        click(view.expandItem);
        assertEquals(!expand, AppSettings.instance().getPrimarySetting().isEnabled());
        // With the setting on, embedded fields and array elements get dotted columns of their own,
        // such as address.city and tags.1.
        assertEquals(!expand, headers(view).contains("address.city"));
        assertEquals(!expand, headers(view).contains("tags.1"));
        click(view.expandItem);
        assertEquals(expand, AppSettings.instance().getPrimarySetting().isEnabled());
        assertEquals(expand, headers(view).contains("address.city"));

        Table table = view.tableViewer.getTable();
        // Two clicks on the name header sort it descending, which puts Cid first.
        click(table.getColumn(headers(view).indexOf("name")));
        click(table.getColumn(headers(view).indexOf("name")));
        assertEquals("Cid", view.controller.primaryLevel().getRows().get(0).getChild("name").getValue());
        assertFalse(view.naturalOrderButton.getSelection());
        // Natural order drops the sort state and returns the documents to their stored order, with
        // Ann first.
        view.naturalOrderButton.setSelection(true);
        click(view.naturalOrderButton);
        assertEquals(null, view.controller.primaryLevel().getSortState());
        assertEquals("Ann", view.controller.primaryLevel().getRows().get(0).getChild("name").getValue());

        // The export format items act as radio items: choosing one stores it in the settings and
        // clears the others.
        view.jsonMongoshItem.setSelection(true);
        click(view.jsonMongoshItem);
        assertEquals(ExportFormat.JSON_MONGOSH, AppSettings.instance().getExportFormat());
        assertFalse(view.jsonItem.getSelection() || view.tableItem.getSelection());
        view.csvItem.setSelection(true);
        click(view.csvItem);
        assertEquals(ExportFormat.CSV, AppSettings.instance().getExportFormat());
        assertFalse(view.jsonMongoshItem.getSelection());
        // Row 1 is Bob; as CSV his embedded address prints as a field-count summary, and his
        // missing tags as an empty value.
        table.setSelection(1);
        view.copyDocuments();
        Clipboard clipboard = new Clipboard(display);
        assertEquals("_id,name,age,address,tags\n2,Bob,25,{ 1 fields },", clipboard.getContents(TextTransfer.getInstance()));
        clipboard.dispose();
    }

    @Test
    public void columnStateComesBackWhenTheCollectionOpensAgain() {
        DocsView view = open("people");
        Table table = view.tableViewer.getTable();
        // Four changes before closing: name width 211, name moved in front of _id, sort by age,
        // and tags hidden.
        table.getColumn(headers(view).indexOf("name")).setWidth(211);
        table.setColumnOrder(new int[] { 1, 0, 2, 3, 4 });
        // A Move event is sent by hand so the view records the new order.
        table.getColumn(0).notifyListeners(SWT.Move, new Event());
        click(table.getColumn(headers(view).indexOf("age")));
        // Hides the fifth column, tags, directly through the view state.
        view.controller.viewState.hideColumn(view.controller.primaryLevel().getColumns().get(4));
        view.dispose();

        view = open("people");
        table = view.tableViewer.getTable();
        // Reopening the collection restores the order; creation index 1 is name with width 211,
        // and the hidden tags column has width 0.
        assertEquals(Arrays.asList("name", "_id", "age", "address", "tags"), headers(view));
        assertEquals(211, table.getColumn(1).getWidth());
        assertEquals(0, table.getColumn(4).getWidth());
        assertEquals("age", view.controller.primaryLevel().getSortState().column.toPathString(null));
        // GTK widens the last column shown, address, to fill the table: the user did not set that width
        TableColumn address = view.controller.primaryLevel().getColumns().get(3);
        int stored = view.controller.viewState.getWidth(address);
        org.eclipse.swt.widgets.TableColumn shown = table.getColumn(3);
        int width = shown.getWidth();
        shell.setSize(1200, 600);
        // The stored width is compared only after the shown width has grown, so the check covers a
        // resize that really happened.
        waitFor(() -> shown.getWidth() > width);
        assertEquals(stored, view.controller.viewState.getWidth(address));
        // Clears the saved view state so these changes do not carry over to other tests.
        view.controller.viewState.clear();
    }

    @Test
    public void pastesAndRefreshesDocuments() {
        // A collection with no documents yet, so the view opens with no rows.
        DocsView view = open("paste");
        assertEquals(0, view.controller.primaryLevel().getRows().size());
        Clipboard clipboard = new Clipboard(display);
        // Puts two documents on the clipboard as text, in shell syntax with unquoted keys, for the
        // view to paste.
        clipboard.setContents(new Object[] { "[{_id: 10, name: 'Dan'}, {_id: 11, name: 'Eve'}]" }, new Transfer[] { TextTransfer.getInstance() });
        clipboard.dispose();
        assertTrue(view.canPaste());
        view.pasteDocuments();
        waitFor(() -> view.controller.primaryLevel().getRows().size() == 2);

        // Changes Eve directly on the server, then selects her row, calls apply(false) and waits
        // for the row to show the new name.
        database.getCollection("paste").updateOne(Filters.eq("_id", 11), Updates.set("name", "Eva"));
        view.tableViewer.getTable().setSelection(1);
        view.apply(false);
        waitFor(() -> "Eva".equals(view.controller.primaryLevel().getRows().get(1).getChild("name").getValue()));
    }
}
