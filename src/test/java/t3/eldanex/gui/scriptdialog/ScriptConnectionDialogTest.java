/*
 * Tests the dialog that picks a script's source and opening an IntelliShell tab with and without a
 * selected node. ServerFixture supplies the shared window and connection tree with a database
 * "shop". The first test opens the dialog without blocking and sets tree selections directly,
 * checking when OK is enabled and which kind of source the dialog reports. The second test
 * schedules answerLater before the opening call, because that call blocks until the dialog is
 * closed.
 */
package t3.eldanex.gui.scriptdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import eldanex.gui.AnalyticsHolder;
import eldanex.gui.ServerFixture;
import t3.eldanex.gui.tabs.StandInTab;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.export.source.CollectionSource;
import t3.utils.export.source.ConnectionSource;
import t3.utils.export.source.DatabaseSource;
import t3.utils.widgets.tabs.TabWindow;

public class ScriptConnectionDialogTest {

    @Test
    public void okOnlyForOneConnectionOrDatabase() {
        AnalyticsHolder window = ServerFixture.window();
        ConnectionTreeNode root = ServerFixture.root();
        ConnectionTreeNode shop = shop();
        ScriptConnectionDialog dialog = new ScriptConnectionDialog(window.getShell(), null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        // With nothing selected there is no source, so OK is disabled.
        assertFalse(dialog.okButton.isEnabled());

        select(dialog, root);
        assertTrue(dialog.okButton.isEnabled());
        assertTrue(dialog.getSelectedSource() instanceof ConnectionSource);
        select(dialog, shop);
        assertTrue(dialog.okButton.isEnabled());
        assertEquals("shop", ((DatabaseSource) dialog.getSelectedSource()).getDatabaseName());
        // A collection still yields a source, a CollectionSource, but OK accepts only a connection
        // or database.
        select(dialog, shop.getChildren().get(0));
        assertFalse(dialog.okButton.isEnabled());
        assertTrue(dialog.getSelectedSource() instanceof CollectionSource);
        // Two nodes at once disable OK.
        select(dialog, root, shop);
        assertFalse(dialog.okButton.isEnabled());
        dialog.close();
    }

    @Test
    public void intelliShellOnNothingAsksForTheSourceAndOpensOnTheChoice() {
        AnalyticsHolder window = ServerFixture.window();
        window.getConnectionTree().getViewer().setSelection(StructuredSelection.EMPTY);
        answerLater(dialog -> select(dialog, shop()));
        // Opening a shell tab on no node brings up the dialog, which the timer answers with the
        // shop database.
        StandInTab tab = (StandInTab) window.getTabWindow().openNode(null, TabWindow.SHELL);
        assertEquals("shop", tab.getDatabaseName());
        // The tab's second child is the button for choosing another source.
        assertEquals("Change source...", ((Button) tab.getComposite().getChildren()[1]).getText());
        tab.dispose();

        // From the tree menu the selected node's connection is chosen already
        ServerFixture.select("shop", "orders");
        // The dialog is answered without changing its selection, and the tab then opens with no
        // database name.
        answerLater(dialog -> { });
        ServerFixture.click(ServerFixture.treeItem("IntelliShell..."));
        tab = (StandInTab) window.getTabWindow().getTabFolder().getSelectedTab();
        assertEquals("IntelliShell", tab.getTitle());
        assertNull(tab.getDatabaseName());
        tab.dispose();
    }

    private static ConnectionTreeNode shop() {
        return ServerFixture.root().getChildren().stream().filter(n -> n.getName().equals("shop")).findFirst().get();
    }

    private static void select(ScriptConnectionDialog dialog, Object... nodes) {
        dialog.connectionTree.getViewer().setSelection(new StructuredSelection(List.of(nodes)));
    }

    /** Answers the next script dialog, then presses its OK. */
    private static void answerLater(Consumer<ScriptConnectionDialog> answer) {
        // The 200 ms delay lets the blocking dialog open first; the timer then finds every shell
        // whose data is a script dialog and answers it.
        Display.getDefault().timerExec(200, () -> {
            for (Shell shell : Display.getDefault().getShells()) {
                if (shell.getData() instanceof ScriptConnectionDialog) {
                    answer.accept((ScriptConnectionDialog) shell.getData());
                    ServerFixture.click(((ScriptConnectionDialog) shell.getData()).okButton);
                }
            }
        });
    }
}
