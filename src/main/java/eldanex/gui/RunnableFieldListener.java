/*
 * Runs the drop zone's select action on selection, or does nothing when that action is null.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RunnableFieldListener extends SelectionAdapter {
    final DropZone owner;

    RunnableFieldListener(DropZone owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        if (owner.selectAction != null)
            owner.selectAction.run();
    }
}
