/*
 * Handles a selection event by updating the connection's tree, passing the tree itself and the
 * value 256.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToolbarKeyListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	ToolbarKeyListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		mainWindow.connection.updateTree(mainWindow.connection.getTree(), 256);
	}
}
