/*
 * Handles a toolbar click by running the shared toolbar preparation, logging the click under the
 * value search feature id, and opening value search.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.ToolbarFeature;
import t3.utils.tracking.UsageTracker;

class SearchIconListener extends SelectionAdapter {
    @Override
    public void widgetSelected(SelectionEvent event) {
        MainHolder.prepareToolbarAction();
        UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarFeature.VALUE_SEARCH
                .getId());
        MainHolder.appWindow.openValueSearch();
    }
}
