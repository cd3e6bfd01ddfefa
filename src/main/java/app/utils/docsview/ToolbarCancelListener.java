/*
 * Forwards a selection on the toolbar's cancel control to the toolbar's cancelAction method and
 * adds no logic of its own.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToolbarCancelListener extends SelectionAdapter{
    final DocsToolbar toolbar;

    ToolbarCancelListener(DocsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        toolbar.cancelAction();
    }
}
