/*
 * Menu selection handler that opens a new PreferencesDialog on each selection, passing the builder
 * so the dialog can update its Quickstart item.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PreferencesAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    PreferencesAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        new PreferencesDialog(builder).open();
    }
}
