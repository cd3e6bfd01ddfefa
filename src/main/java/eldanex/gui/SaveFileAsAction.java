/*
 * Holds the Save As handler and the save step it shares with SaveFileAction: widgetSelected finds
 * the connection's text tab, asks for a path in a save dialog seeded with the tab title, and
 * passes that path to save.
 */
package eldanex.gui;

import java.io.IOException;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

import t3.eldanex.gui.tabs.TextTab;
import t3.eldanex.gui.viewer.DataViewer;

/**
 * Saves the text of the selected text tab into a file the user chooses.
 */
class SaveFileAsAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    SaveFileAsAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    /**
     * Returns null when the current data viewer is not a text tab, so every caller must check
     * before use.
     */
    TextTab selectedTextTab() {
        DataViewer viewer = builder.appWindow.getDataViewer(builder.connection);
        return viewer instanceof TextTab ? (TextTab) viewer : null;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        TextTab tab = selectedTextTab();
        if (tab == null) {
            return;
        }
        FileDialog dialog = new FileDialog(builder.appWindow.getShell(), SWT.SAVE);
        // The dialog asks before it replaces an existing file.
        dialog.setOverwrite(true);
        dialog.setFileName(tab.getTitle());
        String path = dialog.open();
        if (path != null) {
            save(tab, path);
        }
    }

    void save(TextTab tab, String path) {
        try {
            tab.saveTo(Paths.get(path));
        } catch (IOException ex) {
            // I/O failures are shown in an error dialog and not rethrown, so callers never see
            // them.
            builder.appWindow.showError("Save File", ex);
        }
    }
}
