/*
 * A tool shell kept on top of its parent and created hidden: each line is added as a label, and
 * open packs the shell to the labels, moves it to the given point and shows it. Lines are meant to
 * be added before open, as pack runs only there.
 */
package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * A small borderless window of text lines over the main window; a click anywhere on it closes it.
 */
public class PopupWindow {
	private final Shell shell;
	final OwnedComposite content;

	public PopupWindow(Shell parent) {
		shell = new Shell(parent, SWT.ON_TOP | SWT.TOOL);
		shell.setLayout(new FillLayout());
		content = new OwnedComposite(this, shell, SWT.BORDER);
		content.setLayout(new GridLayout(1, false));
		content.addMouseListener(new DisposeOnMouseDownListener(this));
	}

	public void addLine(String text) {
		Label label = new Label(content, SWT.NONE);
		label.setText(text);
		// Each label gets its own listener, since a click on a label goes to the label and not to
		// the composite beneath it.
		label.addMouseListener(new DisposeOnMouseDownListener(this));
	}

	public void open(Point location) {
		shell.pack();
		shell.setLocation(location);
		shell.setVisible(true);
	}

	public void dispose() {
		// The check lets dispose run again after a click has already disposed the shell.
		if (!shell.isDisposed()) {
			shell.dispose();
		}
	}
}
