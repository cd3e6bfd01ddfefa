/*
 * Handles a menu selection by opening the account dialog on its profile and license page, parented
 * to the shell of the builder's connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.gui.dialogs.account.AccountDialog;
import t3.utils.gui.dialogs.account.pages.AccountPage;

class AboutListener extends SelectionAdapter {
	
	AboutListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
        AccountDialog.open(owner.connection.getShell(), AccountPage.PROFILE_AND_LICENSE);	
	}

}
