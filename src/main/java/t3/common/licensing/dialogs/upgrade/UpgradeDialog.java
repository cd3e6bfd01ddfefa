package t3.common.licensing.dialogs.upgrade;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the upgrade dialog and its billing service. There is no billing here: the order
 * always comes back unpaid and the licence stays as it is.
 */
public class UpgradeDialog {
    private final Shell parent;

    public UpgradeDialog(Shell parent) {
        this.parent = parent;
    }

    public int open() {
        MessageDialog.openInformation(parent, "Upgrade", "Billing answered: unpaid. Your licence has not changed.");
        return Window.OK;
    }
}
