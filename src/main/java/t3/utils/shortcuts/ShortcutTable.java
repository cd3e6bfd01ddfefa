package t3.utils.shortcuts;

import java.util.EnumMap;
import java.util.Map;

import org.eclipse.swt.widgets.MenuItem;

/**
 * The menu item each shortcut action is bound to, so a key always reaches one item.
 */
public class ShortcutTable {
    private final Map<ShortcutAction, MenuItem> items = new EnumMap<>(ShortcutAction.class);

    /**
     * An item that held the action before gives up its key.
     */
    void put(ShortcutAction action, MenuItem item) {
        MenuItem previous = items.put(action, item);
        if (previous != null && previous != item && !previous.isDisposed()) {
            previous.setAccelerator(0);
        }
    }
}
