/*
 * Closes the tab that belongs to the builder's connection when a menu item is selected.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.eldanex.gui.tabs.ConnectionTab;

class ClosePanelListener extends SelectionAdapter {
	
	ClosePanelListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
        final ConnectionTab panel = owner.appWindow.findConnectionTab(owner.connection);
        // The lookup may return null when this connection has no open tab, and then the selection
        // does nothing.
        if (panel != null) {
        	panel.close();
        }		
	}

}
