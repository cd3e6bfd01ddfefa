/*
 * Subclasses add their content below the button in the one-column grid and implement refresh; the
 * button's listener is given this view.
 */
package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A view of server data under a Refresh button that reads it again.
 */
public abstract class RefreshableView extends Composite {
	final Button refreshButton;

	protected RefreshableView(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));
		refreshButton = new Button(this, SWT.PUSH);
		refreshButton.setText("Refresh");
		// Right-aligned, taking the row's width without growing vertically.
		refreshButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		refreshButton.addSelectionListener(new RefreshSelectionAdapter(this));
	}

	public abstract void refresh();
}
