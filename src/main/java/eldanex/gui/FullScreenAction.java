/*
 * Toggles the main shell's full-screen state, flipping it from its current value each time the
 * item is selected.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FullScreenAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    FullScreenAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        builder.appWindow.getShell().setFullScreen(!builder.appWindow.getShell().getFullScreen());
    }
}
