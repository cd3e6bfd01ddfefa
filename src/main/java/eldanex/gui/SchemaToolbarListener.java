/*
 * Handles the schema toolbar button by running the shared toolbar preparation, logging the click
 * under the schema icon id, then opening the schema view.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.ToolbarIcon;
import t3.utils.at.UsageTracker;

class SchemaToolbarListener extends SelectionAdapter {
	
	@Override
	public void widgetSelected(final SelectionEvent e) {		
		MainHolder.prepareToolbarAction();
		
		UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarIcon.SCHEMA.getId());
		
		MainHolder.appWindow.openSchema();
	}
}
