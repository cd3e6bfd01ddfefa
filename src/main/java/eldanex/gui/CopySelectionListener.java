/*
 * Copies the selection from the data viewer that belongs to the builder's current connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.eldanex.gui.viewer.DataViewer;

class CopySelectionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	CopySelectionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		DataViewer dataViewer = mainWindow.appWindow.getDataViewer(mainWindow.connection);
		// The data viewer is looked up per connection and may be null, in which case the selection
		// is silently left alone.
		if (dataViewer != null)
			dataViewer.copySelection();
	}
}
