/*
 * Forwards a selection on the toolbar's action control to the toolbar's runAction method and adds
 * no logic of its own.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToolbarActionListener extends SelectionAdapter{
    final DocsToolbar toolbar;

    ToolbarActionListener(DocsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        toolbar.runAction();
    }
}
