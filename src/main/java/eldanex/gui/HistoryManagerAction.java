package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stands in for the history manager: a plain tab that names it (StandInTab).
 */
class HistoryManagerAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    HistoryManagerAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.openStandIn("History Manager", builder.appWindow.getSelectedNode());
    }
}
