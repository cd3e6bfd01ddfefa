/*
 * Handles a selection event by activating the task panel of the application window reached through
 * the menu builder.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActivatePanelListener extends SelectionAdapter {
    final MainMenuBuilder mainWindow;

    ActivatePanelListener(MainMenuBuilder mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        mainWindow.appWindow.getTaskPanel().activate();
    }
}
