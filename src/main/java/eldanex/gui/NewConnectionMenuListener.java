/*
 * Handles a selection event by asking the application window, reached through the handler, to
 * create a new connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewConnectionMenuListener extends SelectionAdapter {
	final MenuHandler context;

	NewConnectionMenuListener(MenuHandler context) {
		this.context = context;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		context.appWindow.newConnection();
	}
}
