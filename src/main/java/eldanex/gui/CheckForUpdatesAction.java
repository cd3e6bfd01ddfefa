package eldanex.gui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.gui.AppMenuItem;

/**
 * Asks the update server for a newer version. Stand-in for the update server, which is not part
 * of this build: it answers that there is none.
 */
class CheckForUpdatesAction extends SelectionAdapter {
    final MainMenuBuilder builder;
    final AppMenuItem item;

    CheckForUpdatesAction(MainMenuBuilder builder, AppMenuItem item) {
        this.builder = builder;
        this.item = item;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        MessageDialog.openInformation(builder.appWindow.getShell(), "Check for Updates",
                "No update is available (the update server is a stand-in in this build).");
    }
}
