/*
 * Tests moving keys within a dataset tree by drag and drop, plus how the import mapping model
 * picks free names. setUp builds a model whose root object reads dataset C and holds _id, NAME, an
 * address object with CITY, and an orders child node reading dataset O, whose object holds TOTAL.
 * It shows that model in a DatasetTreeView inside a real shell and takes the tree's drop listener
 * as the adapter. The drop helper hands the dragged node to the view, builds an SWT drop event
 * over part of the target row, checks validateDrop and calls drop. Tests then read key order
 * straight from the model objects.
 */
package eldanex.gui.view;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.utils.document.FieldType;
import t3.sqlnosql.column.ColumnInfo;
import t3.utils.dataset.ChildNode;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.DatasetModel;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.FullTableDataset;
import t3.utils.dataset.JoinCondition;
import t3.utils.dataset.ObjectNode;

public class DatasetDropTest {
    private Shell shell;
    private DatasetTreeView tree;
    private DatasetDropAdapter adapter;
    /**
     * Kept so tests can read each object's key order after a drop.
     */
    private ObjectNode root, address, order;

    @Before
    public void setUp() {
        DatasetModel model = new DatasetModel(new FullTableDataset("C", "CUSTOMERS"));
        root = model.getRootNode();
        root.put("_id", field("C", "ID"));
        root.put("NAME", field("C", "NAME"));
        address = new ObjectNode();
        address.put("CITY", field("C", "CITY"));
        root.put("address", address);
        // The join condition gives ID with a null second column; dropBeforeAndAfterField expects
        // this to turn the orders row's second cell red.
        ChildNode orders = new ChildNode(new DatasetContext(new FullTableDataset("O", "ORDERS"), "C",
            Arrays.asList(new JoinCondition("ID", null))));
        order = new ObjectNode();
        order.put("TOTAL", field("O", "TOTAL"));
        orders.setContent(order);
        root.put("orders", orders);

        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        shell.setSize(600, 400);
        tree = new DatasetTreeView(shell);
        tree.setInput(Collections.singletonList(new TreeContext(model)));
        shell.open();
        // The drop target is stored on the tree under DND.DROP_TARGET_KEY, and the cast relies on
        // its first listener being the view's DatasetDropAdapter.
        adapter = (DatasetDropAdapter) ((DropTarget) tree.viewer.getTree().getData(DND.DROP_TARGET_KEY)).getDropListeners()[0];
    }

    @After
    public void tearDown() {
        shell.dispose();
    }

    private static FieldNode field(String dataset, String column) {
        // Every field gets the type "String"; only the dataset alias and the column matter to
        // these tests.
        return new FieldNode(new ColumnRef(dataset, column), "String");
    }

    /**
     * The row at the path of labels below the dataset's row, e.g. "address/CITY".
     */
    private TreeItem find(String path) {
        // Starts at the top row, the dataset's own row, so find("C") returns that row because the
        // label "C" is skipped.
        TreeItem item = tree.viewer.getTree().getItem(0);
        for (String label : path.split("/")) {
            // Each other label descends one level by matching column 0; get() throws if a label is
            // absent.
            if (!label.equals("C"))
                item = Arrays.stream(item.getItems()).filter(i -> i.getText(0).equals(label)).findFirst().get();
        }
        return item;
    }

    /**
     * Drops the key onto the row, at its top edge (-1), middle (0) or bottom edge (1).
     */
    private boolean drop(String source, String target, int where) throws Exception {
        Tree control = tree.viewer.getTree();
        // Expanding first makes the nested rows exist with real bounds before find and getBounds
        // read them.
        tree.viewer.expandAll();
        // No real drag takes place, so the dragged node is passed in through the view's dragSource
        // field.
        tree.dragSource = (ModelNodeDragItem) find(source).getData();
        TreeItem item = find(target);
        Rectangle bounds = item.getBounds();
        // For a row at y 20 with height 18, -1 gives 21, 0 gives 29 and 1 gives 36: the top edge,
        // middle and bottom edge that the adapter reads as before, on or after the row.
        int y = where < 0 ? bounds.y + 1 : where > 0 ? bounds.y + bounds.height - 2 : bounds.y + bounds.height / 2;
        // Drop events carry display coordinates, so the point inside the tree is converted.
        Point point = control.toDisplay(bounds.x + 2, y);
        // DNDEvent is not public in SWT, so it is loaded by name and its constructor made
        // accessible.
        Constructor<?> constructor = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
        constructor.setAccessible(true);
        Event dndEvent = (Event) constructor.newInstance();
        dndEvent.widget = control;
        dndEvent.item = item;
        dndEvent.x = point.x;
        dndEvent.y = point.y;
        // The adapter signals a refusal by setting detail to DROP_NONE, which the helper reads on
        // return.
        dndEvent.detail = DND.DROP_MOVE;
        Constructor<DropTargetEvent> eventConstructor = DropTargetEvent.class.getDeclaredConstructor(dndEvent.getClass());
        DropTargetEvent event = eventConstructor.newInstance(dndEvent);
        // Every drop made through this helper must pass validation, even ones drop then refuses.
        assertTrue(adapter.validateDrop(item.getData(), DND.DROP_MOVE, null));
        adapter.drop(event);
        return event.detail != DND.DROP_NONE;
    }

    @Test
    public void dropOntoDatasetObjectAndField() throws Exception {
        // The root object already holds NAME: dropping it onto its own dataset is refused
        assertFalse(drop("NAME", "C", 0));
        // CITY leaves address and is appended after the root's existing keys, which leaves address
        // empty.
        assertTrue(drop("address/CITY", "C", 0));
        assertEquals(Arrays.asList("_id", "NAME", "address", "orders", "CITY"), root.getKeys());
        assertTrue(address.getKeys().isEmpty());

        // A drop on the middle of an object's row puts the key inside that object.
        assertTrue(drop("NAME", "address", 0));
        assertEquals(Arrays.asList("NAME"), address.getKeys());

        // Onto a plain field: placed after it; onto a nested table: into its object
        assertTrue(drop("CITY", "_id", 0));
        // CITY lands right after _id, because NAME has already moved into address.
        assertEquals(Arrays.asList("_id", "CITY", "address", "orders"), root.getKeys());
        assertTrue(drop("CITY", "orders", 0));
        assertEquals(Arrays.asList("TOTAL", "CITY"), order.getKeys());
    }

    @Test
    public void dropBeforeAndAfterField() throws Exception {
        assertTrue(drop("NAME", "_id", -1));
        assertEquals(Arrays.asList("NAME", "_id", "address", "orders"), root.getKeys());
        // A drop on the bottom edge of orders, the last row, puts _id after it at the end.
        assertTrue(drop("_id", "orders", 1));
        assertEquals(Arrays.asList("NAME", "address", "orders", "_id"), root.getKeys());
        // A key that the target object already has gets the next free name
        address.put("TOTAL", field("C", "TOTAL"));
        // The model was edited directly, so the view is refreshed to create the row for the new
        // TOTAL before find looks for it.
        tree.changed();
        assertTrue(drop("orders/TOTAL", "address/CITY", 1));
        // address already holds CITY and TOTAL; the dropped TOTAL goes right after CITY and takes
        // TOTAL_1 because TOTAL is taken.
        assertEquals(Arrays.asList("CITY", "TOTAL_1", "TOTAL"), address.getKeys());
        assertTrue(order.getKeys().isEmpty());
        // The moved field reads a dataset its new place cannot reach; the nested table lacks a join
        // column, which marks the dataset's own cell only
        Color red = Display.getDefault().getSystemColor(SWT.COLOR_RED);
        assertEquals(red, find("address/TOTAL_1").getBackground(0));
        assertNotEquals(red, find("address/CITY").getBackground(0));
        assertEquals(red, find("orders").getBackground(1));
        assertEquals(red, find("C").getBackground(0));
        assertNotEquals(red, find("C").getBackground(1));
    }

    @Test
    public void refusedDrops() {
        // The dataset row's first child, the _id row, is dragged onto itself.
        Object self = tree.viewer.getTree().getItem(0).getItem(0).getData();
        tree.dragSource = (ModelNodeDragItem) self;
        assertFalse(adapter.validateDrop(self, DND.DROP_MOVE, null));
        // The same row is refused for a copy operation, and a null target is refused too.
        assertFalse(adapter.validateDrop(tree.viewer.getTree().getItem(0).getData(), DND.DROP_COPY, null));
        assertFalse(adapter.validateDrop(null, DND.DROP_MOVE, null));
    }

    @Test
    public void mappingModelReservesNames() {
        // Two units from different datasets share the column name first.name, and every column
        // reports SQL INTEGER.
        List<ColumnRef> units = Arrays.asList(new ColumnRef("A", "first.name"), new ColumnRef("B", "first.name"));
        ImportMappingModel model = new ImportMappingModel(units, ref -> new ColumnInfo("first.name", Types.INTEGER, "INTEGER"));
        // A new model starts disabled and on the first unit; INTEGER maps to INT32, and the dot in
        // first.name becomes an underscore.
        assertFalse(model.enabled);
        assertSame(units.get(0), model.unit);
        assertEquals(FieldType.INT32, model.fieldType);
        assertEquals("first_name", model.name);
        model.reserveNames(new HashSet<>(Arrays.asList("first_name", "first_name_1")));
        // first_name and first_name_1 are both taken, so the model's name gets the suffix 2.
        assertEquals("first_name_2", model.name);
        // A name that is already free stays, and the set is copied
        Set<String> names = new HashSet<>(Arrays.asList("other"));
        model.reserveNames(names);
        names.add("first_name_2");
        assertEquals("first_name_2", model.name);
        // reservedNames holds its own copy, so names added to the caller's set afterwards are not
        // seen.
        assertFalse(model.reservedNames.contains("first_name_2"));
    }
}
