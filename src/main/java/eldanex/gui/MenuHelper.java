package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public final class MenuHelper {

    private MenuHelper() {
    }

    public static MenuItem addSeparator(Menu menu) {
        return new MenuItem(menu, SWT.SEPARATOR);
    }
}
