/*
 * Forwards any selection event to the view's runViewAction method, ignoring the event's details.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ViewActionListener extends SelectionAdapter {
    final DocsView view;

    ViewActionListener(DocsView view) {
        this.view = view;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        view.runViewAction();
    }
}
