/*
 * Handles a selection event by asking the handler's application window to close its view; the
 * event is ignored.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CloseViewListener extends SelectionAdapter {
    final MenuHandler context;

    CloseViewListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.closeView();
    }
}
