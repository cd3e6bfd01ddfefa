package eldanex.gui;

import org.eclipse.swt.widgets.Shell;

/**
 * The main window as its move listener sees it; AnalyticsHolder is that window.
 */
interface MainWindow {
    Shell getShell();
}
