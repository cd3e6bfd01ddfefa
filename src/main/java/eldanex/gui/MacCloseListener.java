package eldanex.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The macOS application menu's Close Window item: closes the main window through its close guard.
 */
class MacCloseListener implements Listener {
    final MainMenuBuilder builder;

    MacCloseListener(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void handleEvent(Event event) {
        builder.appWindow.getShell().close();
    }
}
