package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShellActionListener extends SelectionAdapter {

	ShellActionListener(MainMenuBuilder builder) {
		owner = builder;
	}
	
	final MainMenuBuilder owner;
	
    @Override
    public void widgetSelected(SelectionEvent e) {
    	// Opens the currently selected node with the fixed flag 512.
    	owner.connection.openNode(owner.connection.getSelectedNode(), 512);
	}

}
