/*
 * Applies the documents view of the builder's connection when a menu item is selected, passing
 * false to apply; if the lookup finds no view, nothing happens.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocumentsView;

class DocsApplyListener extends SelectionAdapter {
	
	DocsApplyListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;

	@Override
	public void widgetSelected(SelectionEvent e) {
        final DocumentsView docsPanel = owner.appWindow.findDocumentsView(owner.connection);
        if (docsPanel != null) {
        	docsPanel.apply(false);
    	}
	}

}
