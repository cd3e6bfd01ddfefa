/*
 * Handles a selection event by asking the handler's application window to open a new window.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewWindowListener extends SelectionAdapter {
	final MenuHandler context;

	NewWindowListener(MenuHandler context) {
		this.context = context;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		context.appWindow.newWindow();
	}
}
