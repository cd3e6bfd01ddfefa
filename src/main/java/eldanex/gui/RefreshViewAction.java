package eldanex.gui;

import org.eclipse.swt.events.SelectionEvent;

/**
 * Runs the documents view's query again (in tree and table mode); a result tab asks its server
 * again instead.
 */
class RefreshViewAction extends DocsRefreshListener {
    final ViewActionListener results;

    RefreshViewAction(MainMenuBuilder builder) {
        super(builder);
        results = new ViewActionListener(builder);
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        super.widgetSelected(e);
        results.widgetSelected(e);
    }
}
