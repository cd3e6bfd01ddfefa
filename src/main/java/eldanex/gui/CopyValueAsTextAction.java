package eldanex.gui;

import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocsView;

/**
 * Copy in the documents view (selected text, value as text or selected items); in other tabs the
 * data viewer copies its selection.
 */
class CopyValueAsTextAction extends CopySelectionListener {

    CopyValueAsTextAction(MainMenuBuilder builder) {
        super(builder);
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        DocsView view = mainWindow.appWindow.getDocsView(mainWindow.connection);
        if (view != null) {
            view.copyValueAsText();
        } else {
            super.widgetSelected(e);
        }
    }
}
