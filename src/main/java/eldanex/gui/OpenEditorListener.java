/*
 * Handles a selection event by asking the application window, reached through the builder, to open
 * its editor.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenEditorListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	OpenEditorListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		mainWindow.appWindow.openEditor();
	}
}
