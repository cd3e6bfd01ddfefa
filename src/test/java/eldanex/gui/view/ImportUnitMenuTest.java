/*
 * Tests the context menu of the import unit view: which items it shows for a selection and what
 * some of them do. setUp builds the view on an in-memory H2 source with no Mongo client and adds
 * full-table units A and B straight to the controller's list, then refreshes the viewer so they
 * appear. show selects units and fires SWT.Show so the menu's listener rebuilds its items, then
 * returns their texts; separators come back as empty strings. item looks an item up by its full
 * text, so it must run after show has built the menu.
 */
package eldanex.gui.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import t3.sqlnosql.SqlSource;
import t3.utils.concurrent.FutureUtils;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.DatasetModel;
import t3.utils.dataset.FullTableDataset;
import t3.utils.export.InsertionMode;

public class ImportUnitMenuTest {
    private Shell shell;
    private ImportUnitView view;
    private DataNode a, b;

    @Before
    public void setUp() {
        shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        view = new ImportUnitView(shell, new SqlSource("H2", "jdbc:h2:mem:menu"), null, "shop");
        a = unit("A");
        b = unit("B");
        view.controller.viewer.refresh();
    }

    @After
    public void tearDown() {
        shell.dispose();
    }

    private DataNode unit(String table) {
        DataNode unit = new DataNode(new DatasetModel(new FullTableDataset(table, table)), "shop", table);
        view.controller.units.add(unit);
        return unit;
    }

    private List<String> show(DataNode... selected) {
        view.controller.viewer.setSelection(new StructuredSelection(Arrays.asList(selected)));
        view.menu.notifyListeners(SWT.Show, new Event());
        List<String> texts = new ArrayList<>();
        // Drops everything from the tab on, so "&Remove import unit\tDelete" becomes "&Remove
        // import unit".
        for (MenuItem item : view.menu.getItems())
            texts.add(item.getText().replaceAll("\t.*", ""));
        return texts;
    }

    private MenuItem item(String text) {
        // Matches the full text including any accelerator; get() throws when no item matches.
        return Arrays.stream(view.menu.getItems()).filter(i -> i.getText().equals(text)).findFirst().get();
    }

    @Test
    public void oneIncludedUnit() {
        // The empty strings are separators between the menu's sections.
        assertEquals(Arrays.asList("&Add import units...", "", "&Edit mappings", "Bulk edit selected", "&Remove import unit", "",
            "Set Target Database...", "Set Target Collection...", "Set Insertion Mode...", "E&xclude from job", "",
            "Run this unit"), show(a));
        assertTrue(view.menu.getItem(0).isEnabled());
        assertTrue(view.menu.getItem(4).getText().endsWith("\tDelete"));

        // The insertion mode submenu lists its items in InsertionMode order, so the ordinal picks
        // the UPSERT item.
        MenuItem upsert = item("Set Insertion Mode...").getMenu().getItem(InsertionMode.UPSERT.ordinal());
        upsert.notifyListeners(SWT.Selection, new Event());
        assertEquals(InsertionMode.UPSERT, a.getInsertionMode());
        // Only the selected unit changes; B keeps INSERT.
        assertEquals(InsertionMode.INSERT, b.getInsertionMode());

        item("E&xclude from job").notifyListeners(SWT.Selection, new Event());
        assertTrue(a.isExcluded());
        // The run button stays enabled because B is still included.
        assertTrue(view.runButton.isEnabled());
    }

    @Test
    public void severalUnitsIncludedAndExcluded() {
        b.setIncluded(false);
        List<String> texts = show(a, b);
        assertTrue(texts.containsAll(Arrays.asList("Edit selected", "Remove selected", "&Include in job", "E&xclude from job",
            "Run selected units")));

        item("&Include in job").notifyListeners(SWT.Selection, new Event());
        assertTrue(a.isIncluded() && b.isIncluded());
        assertFalse(show(a, b).contains("&Include in job"));

        item("E&xclude from job").notifyListeners(SWT.Selection, new Event());
        assertTrue(a.isExcluded() && b.isExcluded());
        // With both units excluded nothing is left to run, so the run button is disabled.
        assertFalse(view.runButton.isEnabled());
    }

    @Test
    public void excludedUnitOnly() {
        a.setIncluded(false);
        List<String> texts = show(a);
        assertTrue(texts.contains("&Include in job"));
        assertFalse(texts.contains("E&xclude from job"));
        // An excluded unit can still be run on its own.
        assertTrue(texts.contains("Run this unit"));
    }

    @Test
    public void noSelectionNoSourceAndBusyMenu() {
        // The empty sections leave no separators behind
        assertEquals(Arrays.asList("&Add import units..."), show());
        // Without a source connection, adding units is not possible, so the first item is
        // disabled.
        view.controller.sourceConnection = null;
        show();
        assertFalse(view.menu.getItem(0).isEnabled());

        // While a run holds the menu, opening it keeps the items it had
        FutureUtils.setBusy(view.menu, new CompletableFuture<>());
        // The future never completes, so the menu stays busy, and selecting a unit leaves only the
        // item from the empty-selection build.
        assertEquals(Arrays.asList("&Add import units..."), show(a));
    }
}
