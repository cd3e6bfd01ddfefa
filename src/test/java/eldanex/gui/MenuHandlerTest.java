package eldanex.gui;

import static eldanex.gui.ServerFixture.click;
import static eldanex.gui.ServerFixture.treeItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import t3.eldanex.gui.tabs.CollectionTab;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.widgets.tabs.Tab;

public class MenuHandlerTest {

    @Test
    public void connectToListsTheConnectionsAndTheNavigatorExpandsAndCollapses() {
        AnalyticsHolder window = ServerFixture.window();
        ConnectionTreeNode shop = ServerFixture.select("shop");
        assertTrue(treeItem("Details").isEnabled());
        assertFalse(treeItem("Open in Tab").isEnabled());

        Menu connectTo = treeItem("Connect To").getMenu();
        connectTo.notifyListeners(SWT.Show, new Event());
        connectTo.notifyListeners(SWT.Show, new Event());
        // Made anew on each show: the connection, a separator and Other...
        assertEquals(3, connectTo.getItemCount());
        assertTrue(connectTo.getItem(0).getText().endsWith("(connected)"));

        click(treeItem("Expand All"));
        assertTrue(window.getConnectionTree().getViewer().getExpandedState(shop));
        click(treeItem("Collapse All"));
        assertFalse(window.getConnectionTree().getViewer().getExpandedState(shop));
    }

    @Test
    public void openInTabReusesTheTabAndCloseTabsClosesTheNodesTabs() {
        AnalyticsHolder window = ServerFixture.window();
        ServerFixture.select("shop", "orders");
        int before = window.getTabWindow().getTabFolder().getTabs().size();
        // The setting is unset: the second open shows the first tab again
        click(treeItem("Open in Tab"));
        click(treeItem("Open in Tab"));
        click(treeItem("Details"));
        List<Tab> tabs = window.getTabWindow().getTabFolder().getTabs();
        assertEquals(before + 2, tabs.size());
        assertEquals(1, tabs.stream().filter(t -> t instanceof CollectionTab).count());

        // Tabs of another node stay
        ServerFixture.select("shop", "users");
        click(treeItem("Details"));
        ServerFixture.select("shop", "orders");
        click(treeItem("Close Tabs"));
        assertEquals(before + 1, window.getTabWindow().getTabFolder().getTabs().size());
        ServerFixture.select("shop");
        click(treeItem("Close Tabs"));
        assertEquals(before, window.getTabWindow().getTabFolder().getTabs().size());
    }

    @Test
    public void quickInfoPopupClosesOnAClick() {
        AnalyticsHolder window = ServerFixture.window();
        ServerFixture.select("shop");
        List<Shell> before = Arrays.asList(window.getShell().getShells());
        click(treeItem("Quick Info"));
        Shell popup = Arrays.stream(window.getShell().getShells()).filter(s -> !before.contains(s)).findFirst().get();
        Control[] lines = ((OwnedComposite) popup.getChildren()[0]).getChildren();
        assertEquals(List.of("Connected", "2 collections"),
                Arrays.stream(lines).skip(1).map(l -> ((Label) l).getText()).collect(Collectors.toList()));

        lines[1].notifyListeners(SWT.MouseDown, new Event());
        assertTrue(popup.isDisposed());
    }

    @Test
    public void disconnectAllAsksFirst() {
        AnalyticsHolder window = ServerFixture.window();
        ServerFixture.select();
        MenuItem item = treeItem("Disconnect All...");
        answerLater("Disconnect All", "No");
        click(item);
        assertTrue(window.getConnectionTree().isConnected());
        answerLater("Disconnect All", "Yes");
        click(item);
        assertFalse(window.getConnectionTree().isConnected());
    }

    /**
     * Presses the button with this label in the next dialog with this title.
     */
    static void answerLater(String title, String button) {
        Display display = Display.getDefault();
        display.timerExec(200, () -> {
            for (Shell shell : display.getShells()) {
                if (title.equals(shell.getText())) {
                    press(shell, button);
                }
            }
        });
    }

    private static boolean press(Composite parent, String label) {
        for (Control child : parent.getChildren()) {
            if (child instanceof Button && label.equals(((Button) child).getText().replace("&", ""))) {
                click(child);
                return true;
            }
            if (child instanceof Composite && press((Composite) child, label)) {
                return true;
            }
        }
        return false;
    }
}
