/*
 * When a toggle button is switched on, clears the sort state of the active primary or secondary
 * level; switching it off changes nothing.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.gui.ToggleButton;

class ViewSelectionListener extends SelectionAdapter {
    final DocsView view;

    ViewSelectionListener(DocsView view) {
        this.view = view;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // clear the sort state of the active level once the toggle is selected
        if (((ToggleButton) e.getSource()).getSelection()) {
            if (view.isSecondaryLevel()) {
                view.controller.secondaryLevel().setSortState(null);
            }
            if (view.isPrimaryLevel()) {
                view.controller.primaryLevel().setSortState(null);
            }
        }
    }
}
