package t3.utils.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;

public final class WidgetUtils {

	private WidgetUtils() {
	}

	public static Button createCheckBox(Composite aParent) {
		return new Button(aParent, SWT.CHECK);
	}

	/**
	 * Menu items of features left out of the licence are null, and rebuilt menus leave disposed
	 * ones behind; both are skipped.
	 */
	public static void setEnabled(MenuItem anItem, boolean anEnabled) {
		if (anItem != null && !anItem.isDisposed()) {
			anItem.setEnabled(anEnabled);
		}
	}

	public static void setText(MenuItem anItem, String aText) {
		if (anItem != null && !anItem.isDisposed()) {
			anItem.setText(aText);
		}
	}
}
