package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stands in for value search: a plain tab that names it (StandInTab).
 */
class SearchAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    SearchAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.openValueSearch();
    }
}
