/*
 * Passes the currently selected item of the builder's connection to the application window's
 * displaySelection method.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DisplayActionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	DisplayActionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		mainWindow.appWindow.displaySelection(mainWindow.connection.getSelectedItem());
	}
}
