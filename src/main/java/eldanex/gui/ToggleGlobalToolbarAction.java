/*
 * Flips the main toolbar's visibility, records the new state in the builder's cache, and persists
 * it under the toolbar.visible setting.
 */
package eldanex.gui;

import t3.utils.settings.Settings;
import t3.utils.toolbar.MainToolbar;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleGlobalToolbarAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    ToggleGlobalToolbarAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        MainToolbar toolbar = builder.appWindow.getToolbar();
        toolbar.setVisible(!toolbar.isVisible());
        // ViewMenuListener labels its toolbar item from this cache, so it must be updated on every
        // toggle.
        builder.cachedGlobalToolbarState = toolbar.isVisible();
        Settings.getInstance().set("toolbar.visible", toolbar.isVisible());
    }
}
