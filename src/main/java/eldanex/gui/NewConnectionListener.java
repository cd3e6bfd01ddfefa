/*
 * Handles a selection event by asking the application window, reached through the builder, to
 * create a new connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewConnectionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	NewConnectionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		mainWindow.appWindow.newConnection();
	}
}
