/*
 * Passes the currently selected item of the builder's connection to the application window's
 * handleSelection method.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class HandlerActionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	HandlerActionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		mainWindow.appWindow.handleSelection(mainWindow.connection.getSelectedItem());
	}
}
