/*
 * A menu listener that opens the account dialog on its About page. It is parented to the main
 * window's shell, which is looked up through the menu builder each time the item is selected.
 */
package eldanex.gui;

import t3.utils.gui.dialogs.account.AccountDialog;
import t3.utils.gui.dialogs.account.pages.AccountPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AboutAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    AboutAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        AccountDialog.open(builder.appWindow.getShell(), AccountPage.ABOUT);
    }
}
