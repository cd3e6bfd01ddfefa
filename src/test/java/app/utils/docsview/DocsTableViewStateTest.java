/*
 * Tests the saved layout of the documents table: column widths, hidden columns, column order,
 * embedded-field expansion and sort order. It checks that all of these survive copy. It also
 * checks that malformed or foreign input to deserialize gives an empty state with no sort, and
 * that values equal to the defaults are not stored.
 */
package app.utils.docsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import t3.utils.docsview.tableview.TableColumn;
import t3.utils.docsview.tableview.TableLevel;

public class DocsTableViewStateTest {
    static {
        TestSettings.useTempFile();
    }

    private static TableColumn column(String name) {
        return new TableColumn(ViewLevelPath.fromName(name, null));
    }

    private static TableLevel level(DocsTableViewState state, ViewLevelPath path) {
        // A level on the given path with no rows and a callback that does nothing.
        return new TableLevel(path, new ArrayList<>(), state, false, () -> { });
    }

    @Test
    public void xmlRoundTripKeepsWidthsHiddenOrderSortAndLevelFlags() {
        DocsTableViewState state = new DocsTableViewState(100, 10);
        state.setWidth(column("name"), 240);
        state.hideColumn(column("age"));
        Map<String, Integer> indexes = new HashMap<>();
        indexes.put("age", 0);
        // Only reads city's width; the size check on the copy shows that this read stores no
        // column index.
        state.getWidth(column("city"));
        state.applyColumnIndexes(indexes);
        ViewLevelPath address = ViewLevelPath.fromName("address", null);
        state.setExpandEmbeddedFields(level(state, address), column("city"), true);
        state.setSortState(new SortState(ViewLevelPath.fromName("name", null), false));

        DocsTableViewState copy = state.copy();
        // Read back, the defaults are those of a new state, not the ones the state was made with.
        assertEquals(240, copy.getWidth(column("name")));
        assertTrue(copy.isHidden(column("age")));
        assertEquals(Integer.valueOf(0), copy.getColumnIndexes().get("age"));
        assertEquals(1, copy.getColumnIndexes().size());
        assertTrue(copy.getExpandEmbeddedFields(level(copy, address), column("city")));
        // The expand flag belongs to the address level only, so the same column at the empty root
        // path stays unexpanded.
        assertFalse(copy.getExpandEmbeddedFields(level(copy, ViewLevelPath.empty()), column("city")));
        // The sort column is compared by identity, so this relies on fromName giving the same path
        // object for the same name.
        assertSame(ViewLevelPath.fromName("name", null), copy.getSortState().column);
        assertFalse(copy.getSortState().ascending);
        assertFalse(copy.isEmpty());
    }

    @Test
    public void badXmlGivesADefaultState() {
        // The inputs are a truncated document, plain text, null, the XML of a different type and a
        // serialized java.io.File; each must give an empty state.
        for (String xml : new String[] { "<DocsTableViewState><column width=\"x\"/>", "not xml", null,
                ViewLevelPath.empty().toXml(), "<java.io.File><path>/</path></java.io.File>" }) {
            DocsTableViewState state = DocsTableViewState.deserialize(xml);
            assertTrue(state.isEmpty());
            assertNull(state.getSortState());
        }
    }

    @Test
    public void defaultsAreNotStored() {
        DocsTableViewState state = new DocsTableViewState(100, 10);
        assertEquals(100, state.getWidth(column("a")));
        assertFalse(state.isHidden(column("a")));
        // A width equal to the default of 100 stores nothing, so the state stays empty and its XML
        // has no column element.
        state.setWidth(column("a"), 100);
        assertTrue(state.isEmpty());
        assertFalse(state.toXml().contains("column"));
        state.setWidth(column("b"), 0);
        // restoreZeroWidths clears the width set to zero, leaving the state empty again.
        state.restoreZeroWidths();
        assertTrue(state.isEmpty());
        state.hideColumn(column("a"));
        // Showing all columns undoes the hide, and resetting the expand flags undoes the expansion
        // below; after each step nothing is stored.
        state.showAllColumns();
        assertTrue(state.isEmpty());
        state.setExpandEmbeddedFields(level(state, ViewLevelPath.fromName("address", null)), column("a"), true);
        state.resetExpandEmbeddedFields();
        assertTrue(state.isEmpty());
    }
}
