package eldanex.gui;

import org.eclipse.swt.widgets.Display;

/**
 * Starts the program: the main window and the event loop, until the window is closed.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        Display.setAppName("Nimbus DB");
        Display display = new Display();
        AnalyticsHolder window = new AnalyticsHolder(display);
        window.open();
        while (!window.getShell().isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }
}
