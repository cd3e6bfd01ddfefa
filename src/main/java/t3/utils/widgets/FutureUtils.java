package t3.utils.widgets;

import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Widget helpers that accept items which may be absent: a feature that is off leaves its menu
 * item null, and a rebuilt menu bar leaves the old items disposed.
 */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static boolean isNullOrDisposed(Widget widget) {
        return widget == null || widget.isDisposed();
    }

    public static void setEnabled(MenuItem item, boolean enabled) {
        if (!isNullOrDisposed(item)) {
            item.setEnabled(enabled);
        }
    }

    public static void setText(MenuItem item, String text) {
        if (!isNullOrDisposed(item)) {
            item.setText(text);
        }
    }
}
