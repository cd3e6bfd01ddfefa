package t3.utils.helpers;

import org.eclipse.swt.widgets.Display;

public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * Scales a size given for 96 dpi to the screen; without a display on this thread it is kept.
     */
    public static int scaled(int size) {
        Display display = Display.getCurrent();
        return display == null ? size : size * display.getDPI().x / 96;
    }
}
