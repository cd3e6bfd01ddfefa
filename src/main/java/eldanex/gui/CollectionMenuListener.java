package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Enables the Collection menu while a collection of a connected server is selected. The editor
 * items follow the window's menu state (applyMenuState) instead.
 */
class CollectionMenuListener extends MenuAdapter {
	final MainMenuBuilder builder;
	final Menu menu;

	// The items are the menu's own, so the menu alone is kept.
	CollectionMenuListener(MainMenuBuilder builder, MenuItem insertDocItem, MenuItem updateDialogItem,
			MenuItem deleteDialogItem, MenuItem showCollectionStatsItem, MenuItem maskItem, MenuItem analyzeSchemaItem,
			MenuItem queryProfilerItem, MenuItem reschemaItem, MenuItem compareItem, MenuItem renameItem,
			MenuItem duplicateItem, MenuItem clearItem, MenuItem dropItem, Menu menu) {
		this.builder = builder;
		this.menu = menu;
	}

	@Override
	public void menuShown(MenuEvent e) {
		boolean collection = builder.appWindow.getSelectedCollection() != null;
		MainMenuBuilder.setMenuItemsEnabled(menu, collection, builder.openCollectionTab, builder.aggregationEditorItem,
				builder.mapReduceItem, builder.visualQueryBuilderItem, builder.aiHelperItem);
	}
}
