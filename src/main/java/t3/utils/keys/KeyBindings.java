package t3.utils.keys;

import org.eclipse.swt.widgets.MenuItem;

public final class KeyBindings {

    private KeyBindings() {
    }

    /**
     * Items of features that are switched off are null and get no key.
     */
    public static void assign(MenuItem item, KeyBindingId id) {
        if (item != null) {
            item.setAccelerator(id.accelerator);
        }
    }
}
