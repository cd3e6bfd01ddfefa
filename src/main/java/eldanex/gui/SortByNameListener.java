/*
 * Switches the index list to name order: it clears both sort toggle buttons, sets the order,
 * applies it, refreshes the list and then saves the choice.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SortByNameListener extends SelectionAdapter {

    SortByNameListener(IndexListView view) {
        owner = view;
    }

    final IndexListView owner;

    @Override
    public void widgetSelected(SelectionEvent e) {
        owner.firstSortButton.setSelection(false);
        owner.secondSortButton.setSelection(false);
        owner.sortOrder = SortOrder.INDEX_NAME;
        owner.applySortOrder();
        owner.refreshIndexList();
        owner.saveSortOrder();
    }

}
