/*
 * Runs the action of the owning menu entry contribution whenever the item it is attached to is
 * selected.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RunnableSelectionListener extends SelectionAdapter {
    final MenuEntryContribution entry;

    RunnableSelectionListener(MenuEntryContribution entry) {
        this.entry = entry;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        entry.action.run();
    }
}
