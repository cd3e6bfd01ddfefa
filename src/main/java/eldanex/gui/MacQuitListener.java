package eldanex.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The macOS application menu's Quit item: asks the display to close, which runs the quit handler.
 */
class MacQuitListener implements Listener {
    final MainMenuBuilder builder;

    MacQuitListener(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void handleEvent(Event event) {
        builder.appWindow.getShell().getDisplay().close();
    }
}
