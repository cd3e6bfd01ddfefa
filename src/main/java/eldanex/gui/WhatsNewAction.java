package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stands in for what's new: a plain tab that names it (StandInTab).
 */
class WhatsNewAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    WhatsNewAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.openStandIn("What's New", null);
    }
}
