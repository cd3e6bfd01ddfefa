/*
 * Wires and enables the File menu's server items. The constructor adds their selection handlers
 * once. menuShown then recomputes enablement each time the menu opens: the server items follow
 * whether the window holds a client, and the add-database item follows the builder's isConnected.
 */
package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import t3.utils.widgets.FutureUtils;

/**
 * Enables the File menu's connection items when the menu opens. The builder leaves the server
 * items without actions; they are given theirs here, once per build of the menu.
 */
class FileMenuListener extends MenuAdapter {
    final MainMenuBuilder builder;
    final MenuItem addDatabaseItem;
    final Menu menu;
    final MenuItem sqlConnectionsItem;

    FileMenuListener(MainMenuBuilder builder, MenuItem addDatabaseItem, Menu menu, MenuItem sqlConnectionsItem) {
        this.builder = builder;
        this.addDatabaseItem = addDatabaseItem;
        this.menu = menu;
        this.sqlConnectionsItem = sqlConnectionsItem;
        // The charts item can be null, so its handler is added only when the builder created it.
        if (builder.serverStatusChartsItem != null) {
            builder.serverStatusChartsItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                    e -> builder.appWindow.openStandIn("Server Status Charts", builder.appWindow.getSelectedNode())));
        }
        // Each of these items passes a title and a server command name to showCommand.
        builder.serverStatusItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                e -> builder.appWindow.showCommand("Server Status", "serverStatus")));
        builder.serverBuildInfoItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(
                e -> builder.appWindow.showCommand("Server Build Info", "buildInfo")));
    }

    @Override
    public void menuShown(MenuEvent e) {
        // A client being present decides the server items; the add-database item uses a separate
        // check.
        boolean connected = builder.appWindow.getClient() != null;
        addDatabaseItem.setEnabled(builder.isConnected());
        FutureUtils.setEnabled(builder.serverStatusChartsItem, connected);
        builder.serverStatusItem.setEnabled(connected);
        builder.serverBuildInfoItem.setEnabled(connected);
    }
}
