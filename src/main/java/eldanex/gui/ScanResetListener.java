/*
 * Resets the filter panel's sort to a collection scan, clearing both the ascending and descending
 * buttons.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ScanResetListener extends SelectionAdapter {
    final FilterPanel owner;

    ScanResetListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        owner.ascendingButton.setSelection(false);
        owner.descendingButton.setSelection(false);
        // The sort order is set before updateSortControls and updateState run, so both read the
        // new order; listeners are notified last, once the panel is consistent.
        owner.sortOrder = SortOrder.COLLECTION_SCAN;
        owner.updateSortControls();
        owner.updateState();
        owner.notifyChangeListeners();
    }
}
