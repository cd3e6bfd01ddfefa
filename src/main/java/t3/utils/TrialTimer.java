package t3.utils;

import org.eclipse.swt.widgets.Display;

import eldanex.gui.MainHolder;

/**
 * Watches the licence type while the program runs: when the trial ends (or is paused or resumed
 * elsewhere) the window is told, so menus and the trial button follow.
 */
public final class TrialTimer {
    private static final int CHECK_MILLIS = 60_000;
    private static Runnable check;
    private static LicenseType lastType;

    private TrialTimer() {
    }

    public static void restart() {
        Display display = Display.getCurrent();
        if (check != null) {
            display.timerExec(-1, check);
        }
        lastType = Product.getLicense().getType();
        check = new Runnable() {
            @Override
            public void run() {
                LicenseType type = Product.getLicense().getType();
                if (type != lastType && MainHolder.appWindow != null) {
                    lastType = type;
                    MainHolder.appWindow.refreshLicenseStatus();
                }
                display.timerExec(CHECK_MILLIS, this);
            }
        };
        display.timerExec(CHECK_MILLIS, check);
    }
}
