/*
 * Menu handler for one help link: it asks the platform to open the link's URL.
 */
package eldanex.gui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

import t3.utils.HelpLink;

/**
 * Opens a help page in the browser; without a browser the address is shown.
 */
class HelpLinkAction extends SelectionAdapter {
    final MainMenuBuilder builder;
    final HelpLink link;

    HelpLinkAction(MainMenuBuilder builder, HelpLink link) {
        this.builder = builder;
        this.link = link;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // When Program.launch returns false, the URL is shown in a dialog so the user can open it
        // by hand.
        if (!Program.launch(link.getUrl())) {
            MessageDialog.openInformation(builder.appWindow.getShell(), "Help", "Open " + link.getUrl() + " in a browser.");
        }
    }
}
