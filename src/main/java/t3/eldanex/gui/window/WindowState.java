package t3.eldanex.gui.window;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

import t3.utils.settings.Settings;

/**
 * Keeps the main window's position, size and maximized state from one run to the next.
 */
public class WindowState {
    private static final WindowState instance = new WindowState();

    private Shell shell;
    private Rectangle bounds = new Rectangle(-1, -1, 1200, 800);
    private boolean maximized;

    public static WindowState getInstance() {
        return instance;
    }

    /**
     * Gives the shell the saved bounds and starts following it.
     */
    public void restore(Shell shell) {
        this.shell = shell;
        Settings settings = Settings.getInstance();
        bounds = new Rectangle(Integer.parseInt(settings.get("window.x", "-1")), Integer.parseInt(settings.get("window.y", "-1")),
                Integer.parseInt(settings.get("window.width", "1200")), Integer.parseInt(settings.get("window.height", "800")));
        shell.setSize(bounds.width, bounds.height);
        if (bounds.x >= 0 && bounds.y >= 0) {
            shell.setLocation(bounds.x, bounds.y);
        }
        shell.setMaximized(settings.getBoolean("window.maximized", false));
    }

    /**
     * A move changes only the position, a resize only the size. The normal bounds are kept while
     * the window is maximized or minimized, so they can be restored later.
     */
    public void boundsChanged(boolean resized) {
        if (shell == null || shell.isDisposed()) {
            return;
        }
        maximized = shell.getMaximized();
        if (maximized || shell.getMinimized()) {
            return;
        }
        Rectangle now = shell.getBounds();
        if (resized) {
            bounds = new Rectangle(bounds.x, bounds.y, now.width, now.height);
        } else {
            bounds = new Rectangle(now.x, now.y, bounds.width, bounds.height);
        }
    }

    public void save() {
        Settings settings = Settings.getInstance();
        settings.set("window.x", bounds.x);
        settings.set("window.y", bounds.y);
        settings.set("window.width", bounds.width);
        settings.set("window.height", bounds.height);
        settings.set("window.maximized", maximized);
    }
}
