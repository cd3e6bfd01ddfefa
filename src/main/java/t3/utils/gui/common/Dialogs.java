/*
 * Opens a modal information box over the given shell and returns only once the user has closed it.
 */
package t3.utils.gui.common;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public final class Dialogs {
    private Dialogs() {
    }

    public static void showInfo(Shell shell, String title, String message) {
        MessageDialog.openInformation(shell, title, message);
    }
}
