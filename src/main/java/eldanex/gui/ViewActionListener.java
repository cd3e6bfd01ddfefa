/*
 * Reloads the result view for the builder's current connection, or the drawing view when no result
 * view exists.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.eldanex.gui.drawing.DrawingView;

class ViewActionListener extends SelectionAdapter {
	final MainMenuBuilder mainWindow;

	ViewActionListener(MainMenuBuilder mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		ResultView view = mainWindow.appWindow.getResultView(mainWindow.connection);
		DrawingView drawingView = mainWindow.appWindow.getDrawingView(mainWindow.connection);
		// The result view takes precedence; the drawing view is reloaded only when the result view
		// is null, and with neither present nothing happens.
		if (view != null)
			view.reload();
		else if (drawingView != null)
			drawingView.reload();
	}
}
