package t3.utils.gui;

import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * The program's menu item: a MenuItem that can also show its shortcut in the label.
 */
public class AppMenuItem extends MenuItem {

    public AppMenuItem(Menu parent, int style) {
        super(parent, style);
    }

    public AppMenuItem(Menu parent, int style, int index) {
        super(parent, style, index);
    }

    /**
     * Binds the key; with showInLabel the key's name follows a tab in the label, where GTK and
     * Windows show it right-aligned.
     */
    public void setShortcut(int accelerator, boolean showInLabel) {
        setAccelerator(accelerator);
        if (showInLabel) {
            String text = getText();
            int tab = text.indexOf('\t');
            setText((tab < 0 ? text : text.substring(0, tab)) + "\t" + KeyNames.format(accelerator));
        }
    }

    @Override
    protected void checkSubclass() {
        // subclassing MenuItem is intended here
    }
}
