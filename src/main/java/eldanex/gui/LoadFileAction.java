/*
 * Menu selection handler that shows an open-file dialog over the main window and passes the chosen
 * path to TextTab.load with the connection's tab folder; an IOException is reported in an error
 * dialog titled Load File.
 */
package eldanex.gui;

import java.io.IOException;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

import t3.eldanex.gui.tabs.TextTab;

/**
 * Opens a text file (a script, JSON) in a tab of its own.
 */
class LoadFileAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    LoadFileAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        String path = new FileDialog(builder.appWindow.getShell(), SWT.OPEN).open();
        // A null path means the dialog was cancelled, and nothing is loaded.
        if (path != null) {
            try {
                TextTab.load(builder.connection.getTabFolder(), Paths.get(path));
            } catch (IOException ex) {
                builder.appWindow.showError("Load File", ex);
            }
        }
    }
}
