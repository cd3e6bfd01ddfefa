/*
 * Menu selection handler that asks the main window, reached through the builder's appWindow field,
 * to open its quickstart.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickstartAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    QuickstartAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.openQuickstart();
    }
}
