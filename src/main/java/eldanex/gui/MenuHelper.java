/*
 * Static helpers that create SWT menu items: push items with a selection listener, separators,
 * disposal of every item, and expansion of a ContextMenuBuilder's entries, where a null entry
 * marks a group break.
 */
package eldanex.gui;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public final class MenuHelper {

    private MenuHelper() {
    }

    public static MenuItem addSeparator(Menu menu) {
        return new MenuItem(menu, SWT.SEPARATOR);
    }

    public static MenuItem addItem(Menu menu, String text, SelectionListener listener) {
        MenuItem item = new MenuItem(menu, SWT.PUSH);
        item.setText(text);
        item.addSelectionListener(listener);
        return item;
    }

    /**
     * Creates the builder's entries in the menu; a separator is added only between items.
     */
    public static void addItems(Menu menu, ContextMenuBuilder builder) {
        // A null entry asks for a separator, which is added only when the menu already has items
        // and a later entry follows, so leading, trailing and repeated nulls add none.
        boolean separate = false;
        for (Consumer<Menu> entry : builder.entries) {
            if (entry == null) {
                separate = menu.getItemCount() > 0;
                continue;
            }
            if (separate) {
                addSeparator(menu);
                separate = false;
            }
            entry.accept(menu);
        }
    }

    public static void disposeItems(Menu menu) {
        for (MenuItem item : menu.getItems()) {
            item.dispose();
        }
    }
}
