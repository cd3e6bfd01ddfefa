/*
 * Disposes the owning popup window on any mouse press delivered to this listener.
 */
package eldanex.gui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class DisposeOnMouseDownListener extends MouseAdapter {
    final PopupWindow owner;

    DisposeOnMouseDownListener(PopupWindow owner) {
        this.owner = owner;
    }

    public void mouseDown(MouseEvent e) {
        owner.dispose();
    }
}
