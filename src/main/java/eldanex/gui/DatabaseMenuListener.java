/*
 * Runs each time the Database menu opens, so enabled states and labels track the current tree
 * selection and clipboard: it derives a connected and a database flag, reads the clipboard copy
 * once, then sets the items one by one.
 */
package eldanex.gui;

import org.bson.Document;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.MenuItem;

import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;
import t3.utils.layout.WidgetUtils;
import t3.utils.widgets.FutureUtils;

/**
 * Enables the Database menu from the tree's selection: most items need a database (or a
 * collection in one), adding a database and current operations a connected connection. The copy
 * item copies the selected database or the whole connection, and is labelled so; the first paste
 * item pastes copied databases onto a connection, the second copied collections into a database.
 */
class DatabaseMenuListener extends MenuAdapter {
	final MainMenuBuilder builder;
	/**
	 * addDatabaseItem also serves to reach the parent menu and the display.
	 */
	final MenuItem addDatabaseItem, copyCollectionsItem, pasteCollectionsItem, exportItem, importItem,
			copyConnectionItem, pasteDatabasesItem, dropItem, addCollectionItem, addViewItem, addBucketItem,
			usersItem, rolesItem, storedFunctionsItem, queryProfilerItem, databaseStatsItem,
			collectionStatsItem, operationsItem;

	DatabaseMenuListener(MainMenuBuilder builder, MenuItem addDatabaseItem, MenuItem copyCollectionsItem,
			MenuItem pasteCollectionsItem, MenuItem exportItem, MenuItem importItem, MenuItem copyConnectionItem,
			MenuItem pasteDatabasesItem, MenuItem dropItem, MenuItem addCollectionItem, MenuItem addViewItem,
			MenuItem addBucketItem, MenuItem usersItem, MenuItem rolesItem, MenuItem storedFunctionsItem,
			MenuItem queryProfilerItem, MenuItem databaseStatsItem, MenuItem collectionStatsItem,
			MenuItem operationsItem) {
		this.builder = builder;
		this.addDatabaseItem = addDatabaseItem;
		this.copyCollectionsItem = copyCollectionsItem;
		this.pasteCollectionsItem = pasteCollectionsItem;
		this.exportItem = exportItem;
		this.importItem = importItem;
		this.copyConnectionItem = copyConnectionItem;
		this.pasteDatabasesItem = pasteDatabasesItem;
		this.dropItem = dropItem;
		this.addCollectionItem = addCollectionItem;
		this.addViewItem = addViewItem;
		this.addBucketItem = addBucketItem;
		this.usersItem = usersItem;
		this.rolesItem = rolesItem;
		this.storedFunctionsItem = storedFunctionsItem;
		this.queryProfilerItem = queryProfilerItem;
		this.databaseStatsItem = databaseStatsItem;
		this.collectionStatsItem = collectionStatsItem;
		this.operationsItem = operationsItem;
	}

	@Override
	public void menuShown(MenuEvent e) {
		ConnectionTreeNode node = builder.appWindow.getSelectedNode();
		boolean connected = builder.appWindow.getClient() != null;
		// True only when connected and the selected node reports a database name.
		boolean database = connected && node.getDatabaseName() != null;
		// Null unless the clipboard text carries the copy mark, so other clipboard text never
		// enables a paste item.
		Document copied = DataAction.copiedItems(addDatabaseItem.getDisplay());
		// Applies the database flag across the menu first; the five items passed after it are each
		// set again below, so those calls must come later.
		MainMenuBuilder.setMenuItemsEnabled(addDatabaseItem.getParent(), database, addDatabaseItem, copyConnectionItem,
				pasteCollectionsItem, pasteDatabasesItem, operationsItem);
		WidgetUtils.setEnabled(addDatabaseItem, connected);
		WidgetUtils.setEnabled(operationsItem, connected);
		WidgetUtils.setEnabled(copyConnectionItem, connected);
		// Relabelled on every opening to follow the database flag; the & marks the mnemonic.
		FutureUtils.setText(copyConnectionItem, database ? "Copy &Database" : "Copy Co&nnection");
		FutureUtils.setText(pasteDatabasesItem, "Paste Data&bases");
		// Needs a connection node and a copy flagged as whole databases: a copy from the Copy item
		// enables it, a Copy Collection copy does not.
		WidgetUtils.setEnabled(pasteDatabasesItem, connected && node.getKind() == Kind.CONNECTION && copied != null
				&& copied.getBoolean("databases"));
		// Any copy works here, whole databases or single collections, once a database is selected.
		WidgetUtils.setEnabled(pasteCollectionsItem, database && copied != null);
	}
}
