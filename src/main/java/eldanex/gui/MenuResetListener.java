/*
 * Forwards any selection of its widget to the owning menu handler's reset method, ignoring the
 * event details.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MenuResetListener extends SelectionAdapter {

    MenuResetListener(MenuHandler menuHandler) {
        owner = menuHandler;
    }

    final MenuHandler owner;

    @Override
    public void widgetSelected(final SelectionEvent e) {
        this.owner.reset();
    }

}
