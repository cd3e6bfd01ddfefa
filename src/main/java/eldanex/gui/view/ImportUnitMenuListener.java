/*
 * Rebuilds the import unit context menu each time it opens, from the controller's current
 * selection. Old items are disposed, then a ContextMenuBuilder collects an add-units cascade, edit
 * and remove entries, target and insertion mode settings, include and exclude toggles, and a run
 * entry. Entries that act on units appear only when at least one is selected. Each state change
 * refreshes the viewer and fires the controller's change event.
 */
package eldanex.gui.view;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import eldanex.gui.ContextMenuBuilder;
import eldanex.gui.MenuHelper;
import t3.utils.concurrent.FutureUtils;
import t3.utils.dataset.DataNode;
import t3.utils.export.InsertionMode;
import t3.utils.shortcuts.Shortcut;

class ImportUnitMenuListener extends MenuAdapter {

    final ImportUnitController controller;
    final Menu menu;
    final ImportUnitView owner;

    ImportUnitMenuListener(ImportUnitView owner, ImportUnitController controller, Menu menu) {
        this.owner = owner;
        this.controller = controller;
        this.menu = menu;
    }

    @Override
    public void menuShown(MenuEvent e) {
        // While FutureUtils reports the menu busy, the existing items are left as they are.
        if(FutureUtils.isBusy(menu))
            return;

        // Clearing first keeps items from piling up across repeated openings.
        MenuHelper.disposeItems(menu);

        // The selection is read once here; labels and the include/exclude actions below use this
        // snapshot.
        List<DataNode> nodes = owner.controller.getSelectedUnits();
        ContextMenuBuilder menuBuilder = new ContextMenuBuilder();
        // The lambda parameter menu shadows the field and is the menu the builder hands over.
        menuBuilder.addCustom(menu -> {
            MenuItem addMenuItem = new MenuItem(menu, SWT.CASCADE);
            addMenuItem.setText("&Add import units...");
            // Adding units needs a source connection, so without one the cascade stays visible but
            // greyed out.
            addMenuItem.setEnabled(owner.controller.sourceConnection != null);

            Menu addSubmenu = new Menu(menu);
            {
                MenuItem addTableMenuItem = new MenuItem(addSubmenu, SWT.NONE);
                addTableMenuItem.setText("With source table");
                addTableMenuItem.addListener(SWT.Selection, event -> owner.controller.addUnitsFromTable());

                MenuItem addQueryMenuItem = new MenuItem(addSubmenu, SWT.NONE);
                addQueryMenuItem.setText("With custom SQL query");
                addQueryMenuItem.addListener(SWT.Selection, event -> owner.controller.addUnitsFromQuery());

            }
            addMenuItem.setMenu(addSubmenu);
        });

        menuBuilder.addSeparator();
        if(!nodes.isEmpty()) {
            // One selected unit gets a singular label with a mnemonic; several get a plural one,
            // so three units show 'Edit selected'.
            String editLabel = nodes.size() == 1 ? "&Edit mappings" : "Edit selected";
            menuBuilder.addItem(editLabel, owner.controller::editSelected);

            menuBuilder.addItem("Bulk edit selected", owner.controller::bulkEditSelected);

            String removeLabel = nodes.size() == 1 ? "&Remove import unit" : "Remove selected";

            menuBuilder.addItemWithAccelerator(removeLabel, Shortcut.GENERAL_REMOVE_ITEM.getFirstAccelerator(), owner.controller::removeSelected);
        }
        menuBuilder.addSeparator();
        if(!nodes.isEmpty()) {
            menuBuilder.addCustom(menu -> {
                MenuItem setDatabase = new MenuItem(menu, SWT.NONE);
                setDatabase.setText("Set Target Database...");
                setDatabase.addSelectionListener(new SetTargetDatabaseListener(this));

                MenuItem setCollection = new MenuItem(menu, SWT.NONE);
                setCollection.setText("Set Target Collection...");
                setCollection.addSelectionListener(new SetTargetCollectionListener(this));

                MenuItem setStrategyMenuItem = new MenuItem(menu, SWT.CASCADE);
                setStrategyMenuItem.setText("Set Insertion Mode...");
                Menu insertSubmenu = new Menu(menu);
                {
                    // One submenu item per InsertionMode value; its handler re-reads the selection
                    // at click time rather than using nodes.
                    for(InsertionMode strategy: InsertionMode.values()) {
                        MenuItem insertOption = new MenuItem(insertSubmenu, SWT.NONE);
                        insertOption.setText(strategy.toLongDescription());
                        insertOption.addListener(SWT.Selection, event ->  {
                            for(DataNode node: owner.controller.getSelectedUnits())
                                node.setInsertionMode(strategy);
                            owner.controller.viewer.refresh();
                            owner.controller.fireChanged();
                        });
                    }
                }
                setStrategyMenuItem.setMenu(insertSubmenu);
            });
        }
        // With a mix of included and excluded units both entries appear, and each sets every unit
        // in the snapshot to the same state.
        if(nodes.stream().anyMatch(DataNode::isExcluded)) {
            menuBuilder.addItem("&Include in job", () -> {
                nodes.forEach(n -> n.setIncluded(true));
                owner.controller.viewer.refresh();
                owner.controller.fireChanged();
            });
        }
        if(nodes.stream().anyMatch(DataNode::isIncluded)) {
            menuBuilder.addItem("E&xclude from job", () -> {
                nodes.forEach(n -> n.setIncluded(false));
                owner.controller.viewer.refresh();
                owner.controller.fireChanged();
            });
        }
        menuBuilder.addSeparator();
        if(!nodes.isEmpty()) {
            String runLabel = nodes.size() == 1 ? "Run this unit" : "Run selected units";
            menuBuilder.addItem(runLabel, owner.controller.jobRunner::runSelected);
        }
        MenuHelper.addItems(menu, menuBuilder);
    }
}
