package eldanex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.action.LegacyActionTools;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Collects the entries of a context menu before they are created, so MenuHelper.addItems can drop
 * the separators that would stand at the ends or next to each other when a section stays empty.
 */
public class ContextMenuBuilder {

    /**
     * null stands for a separator.
     */
    final List<Consumer<Menu>> entries = new ArrayList<>();

    public void addCustom(Consumer<Menu> creator) {
        entries.add(creator);
    }

    public void addSeparator() {
        entries.add(null);
    }

    public void addItem(String text, Runnable action) {
        entries.add(menu -> createItem(menu, text, action));
    }

    public void addItemWithAccelerator(String text, int accelerator, Runnable action) {
        entries.add(menu -> {
            // Context menus show the key only as part of the text
            MenuItem item = createItem(menu, text + '\t' + LegacyActionTools.convertAccelerator(accelerator), action);
            item.setAccelerator(accelerator);
        });
    }

    private static MenuItem createItem(Menu menu, String text, Runnable action) {
        MenuItem item = new MenuItem(menu, SWT.PUSH);
        item.setText(text);
        item.addListener(SWT.Selection, e -> action.run());
        return item;
    }
}
