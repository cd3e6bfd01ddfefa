/*
 * Handles a selection event by asking the handler's application window to show its dialog.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowDialogListener extends SelectionAdapter {
    final MenuHandler context;

    ShowDialogListener(MenuHandler context) {
        this.context = context;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        context.appWindow.showDialog();
    }
}
