/*
 * Menu listener that disposes the tab open for the builder's connection without asking the user
 * first.
 */
package eldanex.gui;

import t3.eldanex.gui.tabs.ConnectionTab;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CloseTabNoPromptAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    CloseTabNoPromptAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        ConnectionTab tab = builder.appWindow.findConnectionTab(builder.connection);
        // The lookup gives null when no tab is open for this connection; the selection then does
        // nothing.
        if (tab != null) {
            tab.dispose();
        }
    }
}
