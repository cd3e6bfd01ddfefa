/*
 * Turns the custom collation checkbox state into the composite's flag and refreshes the dependent
 * controls.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableSelectionListener extends SelectionAdapter {
	final CollationOptionsComposite composite;

	TableSelectionListener(CollationOptionsComposite composite) {
		this.composite = composite;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// the button may already be disposed when the event arrives
		if (composite.customCollationButton.isDisposed())
			return;
		// The flag is stored before updateRowsEnabled and updateState run, so both read the new
		// value; notification and marking dirty follow afterwards.
		composite.useCustomCollation = composite.customCollationButton.getSelection();
		composite.updateRowsEnabled();
		composite.updateState();
		composite.notifyChangeListeners();
		composite.markDirty();
	}
}
