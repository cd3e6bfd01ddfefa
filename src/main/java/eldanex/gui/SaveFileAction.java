package eldanex.gui;

import org.eclipse.swt.events.SelectionEvent;

import t3.eldanex.gui.tabs.TextTab;

/**
 * Saves the selected text tab back into its file; a tab without a file is saved as a new one.
 */
class SaveFileAction extends SaveFileAsAction {

    SaveFileAction(MainMenuBuilder builder) {
        super(builder);
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        TextTab tab = selectedTextTab();
        if (tab != null && tab.getFile() != null) {
            save(tab, tab.getFile().toString());
        } else {
            super.widgetSelected(e);
        }
    }
}
