/*
 * Each setter changes the one shared factory and returns this, so calls can be chained. build
 * creates the layout from the settings made so far, so margins and numColumns must come before it.
 */
package t3.utils.layout;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.layout.GridLayout;

/**
 * Chained construction of a GridLayout, starting from SWT's default margins and spacing.
 */
public final class GridLayoutBuilder {

	private final GridLayoutFactory factory = GridLayoutFactory.swtDefaults();

	public static GridLayoutBuilder create() {
		return new GridLayoutBuilder();
	}

	public GridLayoutBuilder margins(int aWidth, int aHeight) {
		factory.margins(aWidth, aHeight);
		return this;
	}

	public GridLayoutBuilder numColumns(int aColumns) {
		factory.numColumns(aColumns);
		return this;
	}

	public GridLayout build() {
		return factory.create();
	}
}
