/*
 * Describes one menu entry and creates a matching item each time addTo is called, so the same
 * contribution can add items to several menus.
 */
package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import t3.utils.gui.AppMenuItem;

class MenuEntryContribution implements MenuContributor {
    private final String label;
    private final boolean enabled;
    private final int accelerator;
    final Runnable action;

    public MenuEntryContribution(String label, boolean enabled, int accelerator, Runnable action) {
        this.label = label;
        this.enabled = enabled;
        this.accelerator = accelerator;
        this.action = action;
    }

    @Override
    public void addTo(Menu menu) {
        MenuItem item = new AppMenuItem(menu, SWT.NONE);
        item.setText(label);
        item.setEnabled(enabled);
        // An accelerator of 0 means no shortcut; only non-zero values are set on the item.
        if (accelerator != 0)
            item.setAccelerator(accelerator);
        // Choosing the item runs this contribution's action through RunnableSelectionListener.
        item.addSelectionListener(new RunnableSelectionListener(this));
    }
}
