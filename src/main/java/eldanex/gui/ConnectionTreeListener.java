/*
 * On selection, records a validator-open usage event tagged with the connectionTree source, then
 * opens the validator in the application window.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.at.UsageTracker;

class ConnectionTreeListener extends SelectionAdapter {

    ConnectionTreeListener(MenuHandler menuHandler) {
        owner = menuHandler;
    }

    final MenuHandler owner;

    @Override
    public void widgetSelected(SelectionEvent event) {
        // The event is logged before opening, so it is recorded even if opening the validator
        // throws.
        UsageTracker.INSTANCE.logValidatorOpen("connectionTree");
        
        this.owner.appWindow.openValidator();
    }

}
