package eldanex.gui;

/**
 * Where the toolbar's listeners find the main window.
 */
public final class MainHolder {
    public static AnalyticsHolder appWindow;

    private MainHolder() {
    }

    /**
     * Takes the focus from the view being edited, so a pending cell edit is committed before a
     * toolbar button acts on the view's data.
     */
    static void prepareToolbarAction() {
        appWindow.getShell().setFocus();
    }
}
