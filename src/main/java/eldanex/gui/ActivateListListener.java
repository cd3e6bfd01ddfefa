/*
 * Handles a selection event by fetching the host's active list and marking it active; when the
 * host has no active list, nothing happens.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.lists.panel.ListPanel;

class ActivateListListener extends SelectionAdapter {
    final ListHost owner;

    ActivateListListener(ListHost owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        ListPanel activeList = owner.getActiveList();
        if (activeList != null)
            activeList.setActive(true);
    }
}
