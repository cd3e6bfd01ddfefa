/*
 * Tests ToolbarPreferences, whose icon settings are static fields, and how its setters reach the
 * MainToolbar singleton. It also tests the trial button's listener, which resumes a paused trial
 * or offers the upgrade dialog. setUp and tearDown reset the icons to shown and large, and
 * tearDown unpauses the trial, because these fields and the licence are shared by all tests in the
 * run.
 */
package eldanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.ToolItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import t3.common.licensing.License;
import t3.utils.LicenseType;
import t3.utils.Product;
import t3.utils.toolbar.MainToolbar;

public class ToolbarTest {
    AnalyticsHolder window;

    @Before
    public void setUp() {
        window = WindowFixture.window();
        ToolbarPreferences.showIcons = true;
        ToolbarPreferences.iconSize = ToolbarIconSize.LARGE_ICONS;
    }

    @After
    public void tearDown() {
        Product.getLicense().setTrialPaused(false);
        window.refreshLicenseStatus();
        ToolbarPreferences.showIcons = true;
        ToolbarPreferences.iconSize = ToolbarIconSize.LARGE_ICONS;
    }

    @Test
    public void preferencesGuardNoIconsAndReachTheToolbar() {
        // With large icons shown, the extent is 61; once icons are hidden, the same call gives 33.
        assertEquals(61, ToolbarPreferences.getToolbarExtent());
        ToolbarPreferences.setIconSize(ToolbarIconSize.SMALL_ICONS);
        // Each setter pushes its value into MainToolbar: small icons give 16 and, below, large
        // icons give 24.
        assertEquals(16, MainToolbar.getInstance().getIconSize());
        ToolbarPreferences.setShowIcons(false);
        assertFalse(MainToolbar.getInstance().isShowIcons());
        assertEquals(33, ToolbarPreferences.getToolbarExtent());

        // NO_ICONS with hidden icons holds the size until icons are shown again
        ToolbarPreferences.iconSize = ToolbarIconSize.NO_ICONS;
        ToolbarPreferences.setIconSize(ToolbarIconSize.LARGE_ICONS);
        assertTrue(ToolbarPreferences.isNoIcons());
        ToolbarPreferences.setShowIcons(true);
        ToolbarPreferences.setIconSize(ToolbarIconSize.LARGE_ICONS);
        assertEquals(24, MainToolbar.getInstance().getIconSize());

        // and icons cannot be hidden while the size is NO_ICONS
        ToolbarPreferences.setIconSize(ToolbarIconSize.NO_ICONS);
        ToolbarPreferences.setShowIcons(false);
        // The reverse guard: while the size is NO_ICONS, setShowIcons(false) is ignored.
        assertTrue(ToolbarPreferences.isIconsShown());
    }

    @Test
    public void trialButtonResumesAPausedTrialElseOffersTheUpgrade() {
        License license = Product.getLicense();
        // The trial button is item 4 of the main toolbar.
        ToolItem trialButton = MainToolbar.getInstance().getToolBar().getItem(4);
        TrialToolbarListener listener = new TrialToolbarListener(license, MainToolbar.getInstance().getToolBar());
        license.setTrialPaused(true);
        window.refreshLicenseStatus();
        assertEquals("Resume Trial", trialButton.getText());

        // The listener is called with a null event, so the handler does not read the event.
        listener.widgetSelected(null);
        assertFalse(license.isTrialPaused());
        assertEquals(LicenseType.TRIAL, license.getType());
        assertEquals("Want More?", trialButton.getText());

        // With the trial running, the second press opens the Upgrade dialog, which dismissLater
        // closes; the licence type does not change.
        boolean[] upgrade = WindowFixture.dismissLater("Upgrade");
        listener.widgetSelected(null);
        assertTrue(upgrade[0]);
        assertEquals(LicenseType.TRIAL, license.getType());
    }
}
