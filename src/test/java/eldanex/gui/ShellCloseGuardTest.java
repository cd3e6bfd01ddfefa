/*
 * Checks that closing the main shell asks for confirmation and keeps the window when the dialog is
 * dismissed, and closes it without asking when the skip setting is on.
 */
package eldanex.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import t3.utils.settings.Settings;

public class ShellCloseGuardTest {

    @Test
    public void closingAsksAndANoKeepsTheWindow() {
        AnalyticsHolder window = WindowFixture.window();
        Shell shell = window.getShell();
        Settings.getInstance().set("exit.skipConfirmation", false);

        // dismissLater must be armed before close, since close opens the Exit dialog and waits;
        // the timer finds the dialog and closes it, which counts as a No.
        boolean[] asked = WindowFixture.dismissLater("Exit");
        shell.close();
        assertTrue(asked[0]);
        assertFalse(shell.isDisposed());
        assertFalse(window.isClosing());

        // Without the confirmation the close goes through
        Settings.getInstance().set("exit.skipConfirmation", true);
        shell.close();
        // The shell is disposed here, so the next WindowFixture.window() call builds a new window.
        assertTrue(shell.isDisposed());
        assertTrue(window.isClosing());
        // The setting is put back so later close tests ask again.
        Settings.getInstance().set("exit.skipConfirmation", false);
    }
}
