package t3.utils.shortcuts;

import t3.utils.gui.AppMenuItem;

/**
 * Gives a menu item its action's key, shown in the label, and records it in the table.
 */
public final class ShortcutBinder {

    private ShortcutBinder() {
    }

    public static void bind(AppMenuItem item, ShortcutAction action, ShortcutTable table) {
        if (action.getAccelerator() != 0) {
            item.setShortcut(action.getAccelerator(), true);
        }
        table.put(action, item);
    }
}
