/*
 * Handles a selection event by hiding the application window's view through setViewVisible with
 * false.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class HideActionListener extends SelectionAdapter {
    final MainMenuBuilder mainWindow;

    HideActionListener(MainMenuBuilder mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        mainWindow.appWindow.setViewVisible(false);
    }
}
