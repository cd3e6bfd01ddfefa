/*
 * Runs a callback when the owner's shell is closed, unless the close has been cancelled.
 */
package eldanex.gui;

import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

class ShellCloseListener extends ShellAdapter {
	final Runnable onClose;
	final AnalyticsHolder owner;

	ShellCloseListener(AnalyticsHolder owner, Runnable onClose) {
		this.owner = owner;
		this.onClose = onClose;
	}

	@Override
	public void shellClosed(ShellEvent e) {
		// The listener removes itself first, so it fires at most once for each registration.
		owner.shell.removeShellListener(this);
		// doit false means the close was vetoed, so the callback is skipped, although the listener
		// is already removed.
		if (e.doit)
			onClose.run();
	}
}
