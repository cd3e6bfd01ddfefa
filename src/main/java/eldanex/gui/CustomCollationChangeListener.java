package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggling the check box also counts as focus on the composite: on some platforms (macOS) a
 * clicked check box does not take the keyboard focus, so the focus listener alone would miss it.
 */
class CustomCollationChangeListener extends SelectionAdapter {
	final CollationOptionsComposite composite;

	CustomCollationChangeListener(CollationOptionsComposite composite) {
		this.composite = composite;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		composite.notifyFocus();
	}
}
