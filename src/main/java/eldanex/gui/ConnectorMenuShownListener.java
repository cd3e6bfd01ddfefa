/*
 * Refreshes the connection tree's menu each time the menu is about to be shown, so its entries
 * match the current state.
 */
package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;

class ConnectorMenuShownListener extends MenuAdapter {
	final ConnectionTreeBase connector;

	ConnectorMenuShownListener(ConnectionTreeBase connector) {
		this.connector = connector;
	}

	@Override
	public void menuShown(MenuEvent e) {
		connector.updateMenu();
	}
}
