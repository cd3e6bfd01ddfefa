/*
 * Handles a selection event by expanding the navigator of the handler's application window.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExpandNavigatorListener extends SelectionAdapter {
    final MenuHandler context;

    ExpandNavigatorListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.getNavigator().setExpanded(true);
    }
}
