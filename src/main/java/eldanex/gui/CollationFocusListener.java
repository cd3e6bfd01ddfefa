package eldanex.gui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Any control of the composite taking focus counts as focus on the whole composite.
 */
class CollationFocusListener extends FocusAdapter {
	final CollationOptionsComposite composite;

	CollationFocusListener(CollationOptionsComposite composite) {
		this.composite = composite;
	}

	@Override
	public void focusGained(FocusEvent e) {
		composite.notifyFocus();
	}
}
