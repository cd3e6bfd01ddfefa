/*
 * Handles a selection event by asking the handler's application window to show its panel.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowPanelListener extends SelectionAdapter {
    final MenuHandler context;

    ShowPanelListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.showPanel();
    }
}
