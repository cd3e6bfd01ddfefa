package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.CopyTarget;
import app.utils.docsview.DocumentsView;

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
        DocumentsView view = builder.appWindow.getDocumentsView(builder.connection);
        if (view != null) {
            view.copy(target);
        }
    }
}
