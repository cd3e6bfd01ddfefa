/*
 * Menu selection handler that minimizes the main window's shell, reached through the builder's
 * appWindow field; it keeps no state of its own.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MinimizeAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    MinimizeAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.getShell().setMinimized(true);
    }
}
