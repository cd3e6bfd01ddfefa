/*
 * Hands a menu click to the documents view of the builder's current connection, which copies the
 * chosen CopyTarget.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.CopyTarget;
import app.utils.docsview.DocsView;

/**
 * Copies the selected value, field or field path of the documents view.
 */
class CopyAction extends SelectionAdapter {
    final MainMenuBuilder builder;
    final CopyTarget target;

    CopyAction(MainMenuBuilder builder, CopyTarget target) {
        this.builder = builder;
        this.target = target;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        DocsView view = builder.appWindow.getDocsView(builder.connection);
        // No documents view is open for that connection, so the click does nothing.
        if (view != null) {
            view.copy(target);
        }
    }
}
