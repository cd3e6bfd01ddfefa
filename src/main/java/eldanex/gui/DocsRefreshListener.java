/*
 * Refreshes the documents view of the builder's connection on menu selection, but only when the
 * view exists and its state reports table or tree mode.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocumentsView;
import app.utils.docsview.ViewState;

class DocsRefreshListener extends SelectionAdapter {
	
	DocsRefreshListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
        final DocumentsView docsPanel = owner.appWindow.findDocumentsView(owner.connection);
        if (docsPanel != null) {
        	final ViewState viewState = docsPanel.getViewState();
        	// In any other view mode the selection is a no-op and the view is left as it is.
        	if (viewState.isTableMode() || viewState.isTreeMode()) {
        		docsPanel.refresh();
        	}
        }		
	}

}
