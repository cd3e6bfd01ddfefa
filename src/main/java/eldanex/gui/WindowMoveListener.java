package eldanex.gui;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;

import t3.eldanex.gui.window.WindowState;

/**
 * 
 * Listens to the main window for resize and move events and reports them to
 * {@link WindowState}
 * 
 * 
 */
class WindowMoveListener implements ControlListener {
    /**
     * Both callbacks report to the WindowState singleton, not to this owner.
     */
    final MainWindow owner;

    WindowMoveListener(MainWindow owner) {
        this.owner = owner;
    }

    /**
     * @see ControlListener#controlMoved(ControlEvent)
     */
    public void controlMoved(ControlEvent e) {
        // Moves report false and resizes report true, so WindowState can tell the two apart.
        WindowState.getInstance().boundsChanged(false);
    }

    /**
     * @see ControlListener#controlResized(ControlEvent)
     */
    public void controlResized(ControlEvent e) {
        WindowState.getInstance().boundsChanged(true);
    }
}
