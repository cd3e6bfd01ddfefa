/*
 * Handles a selection event by toggling the task panel of the application window reached through
 * the builder.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TogglePanelListener extends SelectionAdapter {
    final MainMenuBuilder mainWindow;

    TogglePanelListener(MainMenuBuilder mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        mainWindow.appWindow.getTaskPanel().toggle();
    }
}
