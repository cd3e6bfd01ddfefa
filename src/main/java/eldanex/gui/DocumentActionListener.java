/*
 * Opens the selection in the documents view that belongs to the builder's current connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocumentsView;

class DocumentActionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	DocumentActionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		DocumentsView docsView = mainWindow.appWindow.getDocumentsView(mainWindow.connection);
		// Without a documents view for that connection the click has no effect.
		if (docsView != null)
			docsView.openSelection();
	}
}
