package eldanex.gui;

import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

class ShellCloseGuard extends ShellAdapter {

    ShellCloseGuard(final AnalyticsHolder owner) {
        this.owner = owner;
    }

    final AnalyticsHolder owner;

    // This handles the close from the Red X or snapping shut with Alt+F4
    @Override
    public void shellClosed(ShellEvent e) {
        // Asks for confirmation only if no earlier handler vetoed the close; onClosed runs only
        // when closing still proceeds.
        if (e.doit) {
            e.doit = this.owner.confirmClose();
        }
        if (e.doit) {
            this.owner.onClosed();
        }
        super.shellClosed(e);
    }

}
