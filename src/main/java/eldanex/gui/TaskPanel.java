package eldanex.gui;

import org.pmw.tinylog.Logger;

import t3.utils.widgets.tabs.Tab;

/**
 * Runs long work (exports) off the UI thread and counts it, so menus and closing can wait for it.
 * Its tab is the Tasks stand-in.
 */
public class TaskPanel {
    private final AnalyticsHolder window;
    private Tab tab;
    private int running;

    TaskPanel(AnalyticsHolder window) {
        this.window = window;
    }

    public boolean isBusy() {
        return running > 0;
    }

    public void activate() {
        if (tab == null || tab.isDisposed()) {
            tab = window.openStandIn("Tasks", null);
        } else {
            tab.getFolder().select(tab);
        }
    }

    public void toggle() {
        if (tab != null && !tab.isDisposed()) {
            tab.dispose();
        } else {
            activate();
        }
    }

    /**
     * Runs the work on its own thread; an error is shown in the window.
     */
    public void run(String name, Runnable work) {
        running++;
        Thread thread = new Thread(() -> {
            Throwable error = null;
            try {
                work.run();
            } catch (Throwable e) {
                Logger.error(e, "Task {} failed", name);
                error = e;
            }
            Throwable failure = error;
            window.getShell().getDisplay().asyncExec(() -> {
                running--;
                if (failure != null && !window.getShell().isDisposed()) {
                    window.showError(name, failure);
                }
            });
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
