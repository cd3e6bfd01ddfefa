/*
 * Forwards any selection event to the view's refreshViewData method, ignoring the event's details.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ViewRefreshListener extends SelectionAdapter {
    final DocsView view;

    ViewRefreshListener(DocsView view) {
        this.view = view;
    }
    @Override
    public void widgetSelected(SelectionEvent e) {
        view.refreshViewData();
    }
}
