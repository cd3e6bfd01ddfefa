package t3.utils.gui.osx;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;

/**
 * Stand-in for the macOS Cocoa application-menu hook (About, Preferences and Quit in the
 * application menu). Without Cocoa there is no application menu to put the close and quit items
 * into: the stand-in only wires the quit handler to the display's close event.
 */
public class CocoaUIEnhancer {
    private final String appName;

    public CocoaUIEnhancer(String appName) {
        this.appName = appName;
    }

    public void hookApplicationMenu(Display display, Listener quitHandler, Listener closeItemListener, Listener quitItemListener) {
        Display.setAppName(appName);
        display.addListener(org.eclipse.swt.SWT.Close, quitHandler);
    }
}
