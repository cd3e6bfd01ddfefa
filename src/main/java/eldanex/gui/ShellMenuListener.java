/*
 * Handles a selection event by asking the application window to show the menu named "shellMenu".
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShellMenuListener extends SelectionAdapter {
    final MainMenuBuilder mainWindow;

    ShellMenuListener(MainMenuBuilder mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        mainWindow.appWindow.showMenu("shellMenu");
    }
}
