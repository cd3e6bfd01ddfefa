package t3.utils.shortcuts;

import java.util.EnumMap;
import java.util.Map;

import org.eclipse.swt.widgets.MenuItem;

/**
 * The menu item each shortcut action is bound to, so a key always reaches one item.
 */
public class ShortcutTable {
    private final Map<ShortcutAction, MenuItem> items = new EnumMap<>(ShortcutAction.class);

    void put(ShortcutAction action, MenuItem item) {
        items.put(action, item);
    }

    public MenuItem getItem(ShortcutAction action) {
        return items.get(action);
    }
}
