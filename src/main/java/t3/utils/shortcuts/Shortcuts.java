/*
 * Applies the accelerator stored on a shortcut id to a menu item.
 */
package t3.utils.shortcuts;

import org.eclipse.swt.widgets.MenuItem;

public final class Shortcuts {

    private Shortcuts() {
    }

    public static void setAccelerator(MenuItem item, ShortcutId id) {
        item.setAccelerator(id.accelerator);
    }
}
