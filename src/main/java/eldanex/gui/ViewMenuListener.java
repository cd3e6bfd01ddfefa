/*
 * Sets the text, enabled state and selection of View menu items each time the menu opens, from the
 * connection's current documents view and the builder's cached toolbar flag. The listener holds
 * only the items handed to it; the view-mode radios are read from the builder.
 */
package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import app.utils.docsview.DocsView;
import t3.utils.gui.AppMenuItem;

/**
 * When the View menu opens: the toolbar item names what it will do, the document items follow
 * the documents view's mode, and the view-mode radios show the view's current mode.
 */
class ViewMenuListener extends MenuAdapter {
    final MainMenuBuilder builder;
    final Menu menu;
    final AppMenuItem globalToolbarItem;
    final MenuItem refreshDocumentItem, stepIntoColumnItem, stepIntoCellItem, stepOutItem;

    ViewMenuListener(MainMenuBuilder builder, Menu menu, AppMenuItem globalToolbarItem, MenuItem refreshDocumentItem,
            MenuItem stepIntoColumnItem, MenuItem stepIntoCellItem, MenuItem stepOutItem) {
        this.builder = builder;
        this.menu = menu;
        this.globalToolbarItem = globalToolbarItem;
        this.refreshDocumentItem = refreshDocumentItem;
        this.stepIntoColumnItem = stepIntoColumnItem;
        this.stepIntoCellItem = stepIntoCellItem;
        this.stepOutItem = stepOutItem;
    }

    @Override
    public void menuShown(MenuEvent e) {
        // The cache starts null; it is filled from the real toolbar once, and after that
        // ToggleGlobalToolbarAction keeps it up to date.
        if (builder.cachedGlobalToolbarState == null) {
            builder.cachedGlobalToolbarState = builder.appWindow.getToolbar().isVisible();
        }
        // The label names the action a click will take, so a visible toolbar reads Hide.
        globalToolbarItem.setText(builder.cachedGlobalToolbarState ? "Hide Global Toolbar" : "Show Global Toolbar");

        DocsView view = builder.appWindow.getDocsView(builder.connection);
        // With no documents view every flag below is false, so the items end up disabled and the
        // radios unselected.
        boolean table = view != null && view.getViewState().isTableMode();
        // Refreshing a document needs a selection in the view.
        refreshDocumentItem.setEnabled(view != null && view.hasSelection());
        boolean tree = view != null && view.getViewState().isTreeMode();
        stepIntoColumnItem.setEnabled(table || tree);
        stepIntoCellItem.setEnabled(table || tree);
        // Step out is enabled only in table mode, while step into is also allowed in tree mode.
        stepOutItem.setEnabled(table);
        // The radios are set on every opening, so they follow mode changes made elsewhere.
        builder.treeViewItem.setSelection(view != null && view.isTreeView());
        builder.tableViewItem.setSelection(view != null && view.isTableView());
        builder.jsonViewItem.setSelection(view != null && view.isJsonView());
    }
}
