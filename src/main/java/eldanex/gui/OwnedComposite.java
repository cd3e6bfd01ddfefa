package eldanex.gui;

import org.eclipse.swt.widgets.Composite;

/**
 * Composite that belongs to a {@link PopupWindow}
 * 
 */
public class OwnedComposite extends Composite {
	final PopupWindow owner;
	
	public OwnedComposite(PopupWindow owner, Composite parent, int style) {
		super(parent, style);
		// The owner popup is separate from the SWT parent passed to super.
		this.owner = owner;
	}
}
