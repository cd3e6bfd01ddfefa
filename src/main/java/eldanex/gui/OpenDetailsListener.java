/*
 * Handles a selection event by asking the handler's application window to open its details.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenDetailsListener extends SelectionAdapter {
    final MenuHandler context;

    OpenDetailsListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.openDetails();
    }
}
