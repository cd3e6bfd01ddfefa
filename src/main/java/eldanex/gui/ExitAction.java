/*
 * Handles the Exit item: the application window exits only when its confirmClose check returns
 * true.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExitAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    ExitAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        if (builder.appWindow.confirmClose()) {
            builder.appWindow.exit();
        }
    }
}
