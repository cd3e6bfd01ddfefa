/*
 * Handles a toolbar click by running the shared toolbar preparation, logging the click under the
 * compare feature id, and then opening compare.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.ToolbarFeature;
import t3.utils.tracking.UsageTracker;

class CompareToolbarListener extends SelectionAdapter {
	@Override
	public void widgetSelected(SelectionEvent event) {
		MainHolder.prepareToolbarAction();
		UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarFeature.COMPARE.getId());
		MainHolder.appWindow.openCompare();
	}
}
