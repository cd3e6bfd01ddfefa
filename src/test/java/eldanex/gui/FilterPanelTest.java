package eldanex.gui;

import static eldanex.gui.ServerFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bson.Document;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

import t3.eldanex.gui.tabs.CollectionTab;

public class FilterPanelTest {

    @Test
    public void directionsRunTheQuerySortedAndTheScanResetsThem() throws InterruptedException {
        ServerFixture.select("shop", "orders");
        click(ServerFixture.treeItem("Open in Tab"));
        CollectionTab tab = (CollectionTab) ServerFixture.window().getTabWindow().getTabFolder().getSelectedTab();
        FilterPanel panel = (FilterPanel) tab.getComposite().getChildren()[0];
        assertFalse(panel.scanButton.isEnabled());

        // A toggle button is selected before its selection event comes
        panel.ascendingButton.setSelection(true);
        click(panel.ascendingButton);
        panel.descendingButton.setSelection(true);
        click(panel.descendingButton);
        assertFalse(panel.ascendingButton.getSelection());
        assertTrue(panel.scanButton.isEnabled());
        assertEquals(new Document("_id", -1), panel.getSort());
        assertTrue(firstRowShows(tab, "2"));

        click(panel.scanButton);
        assertFalse(panel.descendingButton.getSelection());
        assertFalse(panel.scanButton.isEnabled());
        assertEquals(new Document("$natural", 1), panel.getSort());
        assertTrue(firstRowShows(tab, "1"));
        tab.dispose();
    }

    /** Waits for the documents view's query to show this _id first. */
    private static boolean firstRowShows(CollectionTab tab, String id) throws InterruptedException {
        Display display = tab.getComposite().getDisplay();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Table table = find(tab.getDocsView());
            if (table != null && table.getItemCount() > 0 && table.getItem(0).getText(0).equals(id)) {
                return true;
            }
            if (!display.readAndDispatch()) {
                Thread.sleep(10);
            }
        }
        return false;
    }

    private static Table find(Composite parent) {
        for (Control child : parent.getChildren()) {
            Table table = child instanceof Table ? (Table) child : child instanceof Composite ? find((Composite) child) : null;
            if (table != null) {
                return table;
            }
        }
        return null;
    }
}
