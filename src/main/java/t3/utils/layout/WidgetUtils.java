/*
 * Small widget helpers. The menu-item methods only pass the item and value on to FutureUtils in
 * t3.utils.widgets, so their behaviour is defined there.
 */
package t3.utils.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;

import t3.utils.widgets.FutureUtils;

public final class WidgetUtils {

	private WidgetUtils() {
	}

	public static Button createCheckBox(Composite aParent) {
		return new Button(aParent, SWT.CHECK);
	}

	public static void setEnabled(MenuItem anItem, boolean anEnabled) {
		FutureUtils.setEnabled(anItem, anEnabled);
	}

	public static void setText(MenuItem anItem, String aText) {
		FutureUtils.setText(anItem, aText);
	}
}
