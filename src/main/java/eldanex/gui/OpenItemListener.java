/*
 * Binds one connection entry to a menu item, so selecting the item asks the handler's application
 * window to open that connection.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.connman.model.ConnectionInfo;

class OpenItemListener extends SelectionAdapter {

    OpenItemListener(final MenuHandler menuHandler, final ConnectionInfo connectionInfo) {
        this.owner = menuHandler;
        this.item = connectionInfo;
    }

    final MenuHandler owner;

    /**
     * Fixed at construction, so a given listener instance always opens the same connection.
     */
    final ConnectionInfo item;

    @Override
    public void widgetSelected(final SelectionEvent e) {
        this.owner.appWindow.openConnection(this.item);
    }

}
