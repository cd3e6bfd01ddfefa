package t3.eldanex.gui.scriptdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import eldanex.gui.AnalyticsHolder;
import eldanex.gui.ServerFixture;
import t3.eldanex.gui.tabs.StandInTab;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.export.source.CollectionSource;
import t3.utils.export.source.ConnectionSource;
import t3.utils.export.source.DatabaseSource;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabWindow;

public class ScriptConnectionDialogTest {

    @Test
    public void okOnlyForOneConnectionOrDatabase() {
        AnalyticsHolder window = ServerFixture.window();
        ConnectionTreeNode root = window.getConnectionTree().getRoots().get(0);
        ConnectionTreeNode shop = root.getChildren().stream().filter(n -> n.getName().equals("shop")).findFirst().get();
        ScriptConnectionDialog dialog = new ScriptConnectionDialog(window.getShell(), null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        assertFalse(dialog.okButton.isEnabled());

        select(dialog, root);
        assertTrue(dialog.okButton.isEnabled());
        assertTrue(dialog.getSelectedSource() instanceof ConnectionSource);
        select(dialog, shop);
        assertTrue(dialog.okButton.isEnabled());
        assertEquals("shop", ((DatabaseSource) dialog.getSelectedSource()).getDatabaseName());
        select(dialog, shop.getChildren().get(0));
        assertFalse(dialog.okButton.isEnabled());
        assertTrue(dialog.getSelectedSource() instanceof CollectionSource);
        select(dialog, root, shop);
        assertFalse(dialog.okButton.isEnabled());
        dialog.close();
    }

    private static void select(ScriptConnectionDialog dialog, Object... nodes) {
        dialog.connectionTree.getViewer().setSelection(new StructuredSelection(List.of(nodes)));
    }

    @Test
    public void intelliShellOnNothingAsksForTheSourceAndOpensOnTheChoice() {
        AnalyticsHolder window = ServerFixture.window();
        window.getConnectionTree().getViewer().setSelection(StructuredSelection.EMPTY);
        answerLater(dialog -> select(dialog, window.getConnectionTree().getRoots().get(0).getChildren().stream()
                .filter(n -> n.getName().equals("shop")).findFirst().get()));
        Tab tab = window.getTabWindow().openNode(null, TabWindow.SHELL);
        assertEquals("shop", ((StandInTab) tab).getDatabaseName());
        assertEquals("Change source...", ((Button) tab.getComposite().getChildren()[1]).getText());
        tab.dispose();

        // From the tree menu the selected node's connection is chosen already
        ServerFixture.select("shop", "orders");
        answerLater(dialog -> { });
        window.getConnectionTree().getTree().getMenu().notifyListeners(SWT.Show, new Event());
        for (org.eclipse.swt.widgets.MenuItem item : window.getConnectionTree().getTree().getMenu().getItems()) {
            if (item.getText().equals("&IntelliShell...")) {
                item.notifyListeners(SWT.Selection, new Event());
            }
        }
        StandInTab shell = (StandInTab) window.getTabWindow().getTabFolder().getSelectedTab();
        assertEquals(null, shell.getDatabaseName());
        assertEquals("IntelliShell", shell.getTitle());
        shell.dispose();
    }

    /** Lets the next script dialog be answered, then presses its OK. */
    private static void answerLater(Consumer<ScriptConnectionDialog> answer) {
        Display display = Display.getDefault();
        display.timerExec(200, () -> {
            for (Shell shell : display.getShells()) {
                if (shell.getData() instanceof ScriptConnectionDialog) {
                    ScriptConnectionDialog dialog = (ScriptConnectionDialog) shell.getData();
                    answer.accept(dialog);
                    dialog.okButton.notifyListeners(SWT.Selection, new Event());
                }
            }
        });
    }
}
