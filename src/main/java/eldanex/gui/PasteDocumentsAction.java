/*
 * Menu selection handler that pastes documents into the documents view of the builder's
 * connection, and does nothing when getDocsView returns null.
 */
package eldanex.gui;

import app.utils.docsview.DocsView;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PasteDocumentsAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    PasteDocumentsAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        DocsView view = builder.appWindow.getDocsView(builder.connection);
        if (view != null) {
            view.pasteDocuments();
        }
    }
}
