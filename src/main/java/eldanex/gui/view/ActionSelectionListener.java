/*
 * Forwards every SWT selection on the widget it is attached to into the import unit controller's
 * action handler.
 */
package eldanex.gui.view;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ActionSelectionListener extends SelectionAdapter {

    final ImportUnitController controller;

    ActionSelectionListener(ImportUnitController controller) {
        this.controller = controller;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        controller.onActionSelected();
    }

}
