/*
 * Menu selection handler that asks the tab folder of the builder's connection to select the tab
 * after the current one.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NextTabAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    NextTabAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.connection.getTabFolder().selectNext();
    }
}
