/*
 * Handles the trial toolbar button, whose action depends on the license: a paused trial is
 * resumed, and otherwise an upgrade is offered.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.ToolBar;

import t3.common.licensing.License;
import t3.common.licensing.dialogs.upgrade.UpgradeDialog;
import t3.utils.ToolbarIcon;
import t3.utils.TrialTimer;
import t3.utils.at.UsageTracker;

class TrialToolbarListener extends SelectionAdapter {
	
	TrialToolbarListener(License l, ToolBar b) {
		license = l;
		toolBar = b;
	}
	
	final License license;
	final ToolBar toolBar;
	
	@Override
	public void widgetSelected(final SelectionEvent e) {
		// When paused, the license is unpaused, the trial timer restarts and the window's license
		// status is refreshed, with the click logged under the resume-trial icon.
		if (license.isTrialPaused()) {
			MainHolder.prepareToolbarAction();
			
			UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarIcon.RESUME_TRIAL.getId());
			
			license.setTrialPaused(false);
	    	TrialTimer.restart();

	    	MainHolder.appWindow.refreshLicenseStatus();
		} else {
			// When not paused, the click is logged under the want-more icon and an upgrade dialog
			// opens on the toolbar's shell.
			MainHolder.prepareToolbarAction();
			
			UsageTracker.INSTANCE.logClickOnToolbarIcon(ToolbarIcon.WANT_MORE.getId());
			
	        (new UpgradeDialog(toolBar.getShell())).open();
		}
	}
}
