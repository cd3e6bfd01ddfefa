package eldanex.gui;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

import t3.utils.gui.Colors;
import t3.utils.gui.theming.Theme;

/**
 * An area that takes files dropped on it, lit while they are dragged over it; its link chooses
 * files instead (selectAction).
 */
public class DropZone extends Composite {
	final Link hintLabel;
	boolean dragActive;
	Runnable selectAction;

	/**
	 * The callback gets the paths of the dropped files.
	 */
	public DropZone(Composite parent, String hint, Consumer<String[]> callback) {
		super(parent, SWT.BORDER);
		setLayout(new GridLayout(1, false));
		hintLabel = new Link(this, SWT.CENTER);
		hintLabel.setText(hint);
		hintLabel.setForeground(Theme.getColour("links", Colors.rgb(68, 128, 234)));
		hintLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		hintLabel.addSelectionListener(new RunnableFieldListener(this));
		// Both take drops: the hint covers the middle of the area
		new HighlightDropTarget(this, this, callback);
		new HighlightDropTarget(this, hintLabel, callback);
	}
}
