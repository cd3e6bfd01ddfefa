/*
 * Handles a selection event by delegating to the menu handler's apply method, with the event
 * itself ignored.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplyListener extends SelectionAdapter {
    final MenuHandler context;

    ApplyListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.apply();
    }
}
