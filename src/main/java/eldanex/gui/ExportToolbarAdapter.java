package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.ToolbarAction;
import t3.utils.analytics.UsageTracker;

/**
 * This class starts an export from the toolbar.
 */
class ExportToolbarAdapter
extends SelectionAdapter {

   @Override
   public void widgetSelected(final SelectionEvent se) {
      // Reaches the app window through the static holder. Toolbar state is prepared before the
      // click is logged and the export starts.
      MainHolder.prepareToolbarAction();
      UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarAction.EXPORT.getId());
      MainHolder.appWindow.startExport();
   }//end widgetSelected

}//end ExportToolbarAdapter
