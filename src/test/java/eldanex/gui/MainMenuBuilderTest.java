/*
 * Tests the main window's menu bar through the single window that WindowFixture shares across test
 * classes. The tests cover which top menus and items exist under the trial and free licence, the
 * pruning of empty menus, Load/Save enabling from a MenuState, the update-check item's label, and
 * Load/Save clicks reaching the selected tab. setUp takes the window and its builder. tearDown
 * restores the licence, clears the edition property, deletes the policy file and disposes open
 * tabs, so the next test starts from the same window state whatever order tests run in.
 */
package eldanex.gui;

import static eldanex.gui.WindowFixture.click;
import static eldanex.gui.WindowFixture.item;
import static eldanex.gui.WindowFixture.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import t3.eldanex.gui.editor.tabs.wrapper.WrapperTab;
import t3.eldanex.gui.query.QueryLoadable;
import t3.eldanex.gui.query.QuerySavable;
import t3.eldanex.gui.tabs.ConnectionTab;
import t3.utils.LicenseType;
import t3.utils.Product;
import t3.utils.TaskHolder;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabFolder;

public class MainMenuBuilderTest {
    AnalyticsHolder window;
    MainMenuBuilder builder;

    @Before
    public void setUp() {
        // WindowFixture.window() returns the same window until its shell is disposed, so anything
        // a test leaves behind is seen by later tests, including those in other classes.
        window = WindowFixture.window();
        builder = window.getMenuBuilder();
    }

    @After
    public void tearDown() throws Exception {
        // Unpausing the trial and refreshing the status rebuilds the bar with the trial items,
        // because a test may have left the licence in FREE.
        Product.getLicense().setTrialPaused(false);
        window.refreshLicenseStatus();
        // The edition property wins over the policy file in createCheckUpdatesItem, so leaving it
        // set would change that item's label in every later test.
        System.clearProperty("nimbus.edition");
        // WindowFixture points the nimbus.policy property at this file in the scratch home, so
        // deleting it turns the administrator policy off again.
        Files.deleteIfExists(WindowFixture.home.resolve("policy.properties"));
        for (Tab tab : window.getTabWindow().getTabFolder().getTabs()) {
            tab.dispose();
        }
    }

    @Test
    public void menuBarFollowsTheLicenceIntoAndOutOfFree() {
        // The nine top menus, in bar order; the licence changes below must keep this count.
        String[] titles = { "File", "Edit", "Database", "Collection", "Index", "Document", "GridFS", "View", "Help" };
        MenuItem[] bar = window.getShell().getMenuBar().getItems();
        assertEquals(titles.length, bar.length);
        for (int i = 0; i < titles.length; i++) {
            // Labels carry mnemonic markers, so "&File" is compared as "File".
            assertEquals(titles[i], bar[i].getText().replace("&", ""));
        }
        // The checks that follow need the TRIAL licence, where trial-only items such as Open SQL
        // and Analyze Schema... are present.
        assertEquals(LicenseType.TRIAL, Product.getLicense().getType());
        assertNotNull(item(menu("File"), "Open SQL"));
        assertNotNull(item(menu("Collection"), "Analyze Schema..."));
        MenuItem help = item(menu("Help"), "About...");

        // No change of licence type: the bar is left as it is
        builder.refreshMenuBar();
        // assertSame shows the old item object survived, meaning refreshMenuBar did not rebuild
        // the bar when the licence type had not changed.
        assertSame(help, item(menu("Help"), "About..."));

        // Pausing the trial turns the licence into FREE, and refreshLicenseStatus rebuilds the
        // bar: old items are disposed, trial-only items are left out and the nine top menus stay.
        Product.getLicense().setTrialPaused(true);
        window.refreshLicenseStatus();
        assertEquals(LicenseType.FREE, Product.getLicense().getType());
        assertTrue(help.isDisposed());
        assertNull(item(menu("File"), "Open SQL"));
        assertNull(item(menu("Collection"), "Analyze Schema..."));
        assertNotNull(item(menu("Collection"), "Insert Document..."));
        assertEquals(titles.length, window.getShell().getMenuBar().getItemCount());

        Product.getLicense().setTrialPaused(false);
        window.refreshLicenseStatus();
        assertNotNull(item(menu("File"), "Open SQL"));
    }

    @Test
    public void removeEmptyMenusDropsTrailingSeparatorsAndEmptyMenus() {
        Menu bar = window.getShell().getMenuBar();
        int count = bar.getItemCount();
        // createTopMenu appends a menu to the shell's bar, after the nine built-in menus.
        Menu onlySeparator = builder.createTopMenu("Empty");
        MenuHelper.addSeparator(onlySeparator);
        Menu withItem = builder.createTopMenu("Tools");
        new MenuItem(withItem, SWT.PUSH).setText("Run");
        MenuHelper.addSeparator(withItem);
        MenuHelper.addSeparator(withItem);

        // "Empty" loses its only separator and then has no items, so its bar entry goes. "Tools"
        // keeps Run because it is a real item, and keeps one of its two separators.
        builder.removeEmptyMenus();

        // Only "Tools" is left of the two added menus: nine plus one.
        assertEquals(count + 1, bar.getItemCount());
        assertNull(menu("Empty"));
        // Only one trailing separator goes per pass
        assertEquals(2, withItem.getItemCount());
        // The leftover "Tools" entry sits at index count; it is disposed so later tests see nine
        // menus again.
        bar.getItem(count).dispose();
    }

    @Test
    public void applyMenuStateEnablesLoadSaveAndLabelsScripts() {
        MenuItem load = item(menu("File"), "Load");
        MenuItem save = item(menu("File"), "Save");
        // A new MenuState has every flag false, so both submenus and History Manager start
        // disabled.
        MenuState state = new MenuState();
        builder.applyMenuState(state);
        assertFalse(load.getEnabled());
        assertFalse(save.getEnabled());
        assertFalse(item(menu("View"), "History Manager...").getEnabled());

        // A query loader alone opens Load, although no editor flag is set
        state.queryLoader = true;
        // openAggregation enables the aggregation editor item, and as the checks show it also
        // enables History Manager.
        state.openAggregation = true;
        builder.applyMenuState(state);
        assertTrue(load.getEnabled());
        assertFalse(save.getEnabled());
        assertTrue(item(load.getMenu(), "Load query").getEnabled());
        // Save stays disabled because no saving flag is set, so Save query inside it stays
        // disabled too.
        assertFalse(item(save.getMenu(), "Save query").getEnabled());
        assertTrue(item(menu("Collection"), "Open Aggregation Editor").getEnabled());
        assertTrue(item(menu("View"), "History Manager...").getEnabled());

        state = new MenuState();
        // A state with only scriptEditor set enables Save and offers the script entries. Save file
        // stays disabled.
        state.scriptEditor = true;
        builder.applyMenuState(state);
        assertTrue(save.getEnabled());
        assertNotNull(item(save.getMenu(), "Save script"));
        assertNotNull(item(load.getMenu(), "Load script"));
        assertFalse(item(save.getMenu(), "Save file").getEnabled());

        // Load file opens its own tab, whatever tab is in front
        window.openStandIn("Other", null);
        window.updateMenuState();
        assertTrue(item(load.getMenu(), "Load file").getEnabled());
    }

    @Test
    public void checkForUpdatesFollowsEditionThenPolicy() throws Exception {
        // A scratch drop-down menu holds the three items made below; it is disposed at the end.
        Menu menu = new Menu(window.getShell(), SWT.DROP_DOWN);
        MenuItem plain = builder.createCheckUpdatesItem(menu);
        assertEquals("Check for Updates...", plain.getText());
        assertTrue(plain.getEnabled());

        // A policy file that disables update checks gives a disabled item with the administrator
        // suffix.
        Files.write(WindowFixture.home.resolve("policy.properties"), "updateCheck.disabled=true\n".getBytes());
        MenuItem byPolicy = builder.createCheckUpdatesItem(menu);
        assertEquals("Check for Updates... (Disabled by Administrator)", byPolicy.getText());
        assertFalse(byPolicy.getEnabled());

        // With both the policy file and the MANAGED edition set, the edition message is shown, so
        // the edition is checked before the policy.
        System.setProperty("nimbus.edition", "MANAGED");
        MenuItem byEdition = builder.createCheckUpdatesItem(menu);
        assertEquals("Check for Updates... (not available in this edition)", byEdition.getText());
        assertFalse(byEdition.getEnabled());
        menu.dispose();
    }

    /**
     * A connection tab that records the name of each load or save call in calls, in call order, so
     * a test can see which menu item reached it.
     */
    static class EditorTab extends ConnectionTab implements QueryLoadable, QuerySavable, TaskHolder {
        final List<String> calls = new ArrayList<>();

        EditorTab(TabFolder folder) {
            super(folder, "editor", null, null);
        }

        public void loadQuery() { calls.add("loadQuery"); }
        public void saveQuery() { calls.add("saveQuery"); }
        public void saveQueryAs() { calls.add("saveQueryAs"); }
        public void loadTask() { calls.add("loadTask"); }
        public void saveTask() { calls.add("saveTask"); }
        public void saveTaskAs() { calls.add("saveTaskAs"); }
    }

    @Test
    public void loadAndSaveReachTheSelectedTab() {
        Menu load = item(menu("File"), "Load").getMenu();
        Menu save = item(menu("File"), "Save").getMenu();
        TabFolder folder = window.getTabWindow().getTabFolder();
        EditorTab editor = new EditorTab(folder);
        // The tests rely on a newly built tab becoming the selected one; updateMenuState then
        // enables the Load and Save entries for it.
        window.updateMenuState();
        for (String label : new String[] { "Load query", "Load task" }) {
            click(item(load, label));
        }
        for (String label : new String[] { "Save query", "Save query as", "Save task", "Save task as" }) {
            click(item(save, label));
        }
        // One entry per click, in the order the items were clicked.
        assertEquals(List.of("loadQuery", "loadTask", "saveQuery", "saveQueryAs", "saveTask", "saveTaskAs"), editor.calls);

        // Another tab selected: nothing reaches the editor
        window.openStandIn("Other", null);
        click(item(load, "Load query"));
        // The count stays at six, so the click went to the tab in front and not to the editor.
        assertEquals(6, editor.calls.size());

        // A split tab passes Load query on to the tab it wraps
        EditorTab inner = new EditorTab(folder);
        // The wrapper splits horizontally around inner and leaves its second pane empty. Load
        // query then goes to the wrapped tab.
        new WrapperTab(inner, SWT.HORIZONTAL, composite -> { });
        assertTrue(inner.getComposite().getVisible());
        click(item(load, "Load query"));
        assertEquals(List.of("loadQuery"), inner.calls);
    }
}
