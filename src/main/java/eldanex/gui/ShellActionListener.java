/*
 * Handles a menu selection by opening a node of the builder's connection; the selected node is
 * read when the click happens, not when the listener is built.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.widgets.tabs.TabWindow;

class ShellActionListener extends SelectionAdapter {

	ShellActionListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;
	
    @Override
    public void widgetSelected(SelectionEvent e) {
    	// Opens the currently selected node as an IntelliShell tab.
    	owner.connection.openNode(owner.connection.getSelectedNode(), TabWindow.SHELL);
	}

}
