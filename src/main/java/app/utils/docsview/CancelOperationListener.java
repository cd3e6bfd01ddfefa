/*
 * Handles a press of the cancel control: it cancels the view's current operation when the view
 * marks it cancelable, and otherwise only tells the user it cannot be cancelled.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.gui.common.Dialogs;

class CancelOperationListener extends SelectionAdapter {
    final DocsView view;

    CancelOperationListener(DocsView view) {
        this.view = view;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (view.operationCancelable) {
            view.cancelOperation();
        } else {
            Dialogs.showInfo(view.getShell(), "Cancel operation",
                    "The current server-side operation cannot be cancelled.");
        }
    }
}
