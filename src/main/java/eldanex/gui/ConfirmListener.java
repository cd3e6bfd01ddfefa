/*
 * Handles a selection event by calling confirm on the handler's application window; the event
 * details are not used.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfirmListener extends SelectionAdapter {
    final MenuHandler context;

    ConfirmListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.confirm();
    }
}
