package t3.utils.layout;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;

/**
 * Chained construction of a GridData. Cells fill horizontally and centre vertically, so a label
 * lines up with the combo or text beside it; grab decides who takes the spare room.
 */
public final class GridDataBuilder {

	private final GridDataFactory factory = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER);

	public static GridDataBuilder create() {
		return new GridDataBuilder();
	}

	public GridDataBuilder grab(boolean aHorizontal, boolean aVertical) {
		factory.grab(aHorizontal, aVertical);
		return this;
	}

	public GridDataBuilder span(int aColumns, int aRows) {
		factory.span(aColumns, aRows);
		return this;
	}

	/**
	 * -1 (SWT.DEFAULT) leaves that dimension to the control's preferred size.
	 */
	public GridDataBuilder hint(int aWidth, int aHeight) {
		factory.hint(aWidth, aHeight);
		return this;
	}

	public GridData build() {
		return factory.create();
	}
}
