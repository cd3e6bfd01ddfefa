/*
 * Handles a selection event by delegating to the menu handler's refresh method.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshListener extends SelectionAdapter {
    final MenuHandler context;

    RefreshListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.refresh();
    }
}
