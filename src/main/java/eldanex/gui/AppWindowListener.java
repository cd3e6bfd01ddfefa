/*
 * Handles a menu selection by asking the owning menu handler's application window to start a new
 * connection; the event itself is not read.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AppWindowListener extends SelectionAdapter {
	
	AppWindowListener(MenuHandler menuHandler) {
		owner = menuHandler;
	}
	
	final MenuHandler owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.appWindow.newConnection();
	}

}
