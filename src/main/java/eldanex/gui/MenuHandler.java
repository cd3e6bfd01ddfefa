/*
 * Builds its entries once in the constructor and keeps them current each time they are shown:
 * updateItems enables the grouped items from the selected node's kind and connection state, and
 * fillConnectMenu rebuilds the Connect To submenu from the tree's roots. Most listeners are given
 * this handler, and its package-level methods act on whatever node is selected when they run, read
 * through node().
 */
package eldanex.gui;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import com.mongodb.client.MongoClient;

import t3.eldanex.gui.tabs.CollectionTab;
import t3.eldanex.gui.tabs.ConnectionTab;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;
import t3.utils.connman.MongoConnection;
import t3.utils.connman.model.Connection;
import t3.utils.settings.BooleanSetting;
import t3.utils.widgets.tabs.Tab;
import t3.utils.gui.ClipboardText;

/**
 * The connection tree's own entries of its context menu, after Connect, Disconnect, Open and
 * Refresh. They act on the selected node; the Connect To entries are made anew each time.
 */
class MenuHandler {
	/** Set: Open in Tab always opens another tab; unset: it shows the collection's open tab. */
	static final String NEW_TAB_SETTING = "connectionTree.alwaysNewTab";

	final AnalyticsHolder appWindow;
	/**
	 * Submenu of Connect To, emptied and refilled each time it opens.
	 */
	private final Menu connectMenu;
	/**
	 * Held only so updateItems can enable them: node items need a connected selection, and
	 * collection items also need a collection node.
	 */
	private final MenuItem[] nodeItems, collectionItems;

	MenuHandler(AnalyticsHolder appWindow, Menu menu) {
		this.appWindow = appWindow;
		new MenuItem(menu, SWT.SEPARATOR);
		MenuHelper.addItem(menu, "&New Connection...", new NewConnectionMenuListener(this));
		MenuItem connectTo = new MenuItem(menu, SWT.CASCADE);
		connectTo.setText("Connect &To");
		connectMenu = new Menu(connectTo);
		connectTo.setMenu(connectMenu);
		// Filling on show keeps the list in step with connections added or connected after the
		// menu was built.
		connectMenu.addMenuListener(MenuListener.menuShownAdapter(e -> fillConnectMenu()));
		collectionItems = new MenuItem[] {
				MenuHelper.addItem(menu, "Open in &Tab", new ConditionalActionAdapter(this, new BooleanSetting(NEW_TAB_SETTING))),
				MenuHelper.addItem(menu, "Open in New &Window", new NewWindowListener(this)),
				MenuHelper.addItem(menu, "&Validator...", new ConnectionTreeListener(this)) };
		nodeItems = new MenuItem[] {
				MenuHelper.addItem(menu, "&IntelliShell...", new ShowDialogListener(this)),
				MenuHelper.addItem(menu, "&Details", new OpenDetailsListener(this)),
				MenuHelper.addItem(menu, "&Statistics", new MenuActionAdapter(this)),
				MenuHelper.addItem(menu, "&Quick Info", new ShowPanelListener(this)),
				MenuHelper.addItem(menu, "Copy &Name", new MenuActionListener(this)),
				MenuHelper.addItem(menu, "Re-run &Queries", new ApplyListener(this)),
				MenuHelper.addItem(menu, "Close T&abs", new CloseViewListener(this)),
				MenuHelper.addItem(menu, "Refresh &Connection", new RefreshListener(this)) };
		new MenuItem(menu, SWT.SEPARATOR);
		MenuHelper.addItem(menu, "&Expand All", new ExpandNavigatorListener(this));
		MenuHelper.addItem(menu, "C&ollapse All", new MenuResetListener(this));
		MenuHelper.addItem(menu, "&Hide Connections", new HideActionListener(appWindow.getMenuBuilder()));
		MenuHelper.addItem(menu, "&Maximize Window", new AppWindowCommandAdapter(this));
		MenuHelper.addItem(menu, "Show/Hide &Tasks", new TogglePanelListener(appWindow.getMenuBuilder()));
		MenuHelper.addItem(menu, "&File Menu", new ShellMenuListener(appWindow.getMenuBuilder()));
		MenuHelper.addItem(menu, "Disconnect A&ll...", new ConfirmListener(this));
		// Recomputed on every show, since the selection and connection state change between shows.
		menu.addMenuListener(MenuListener.menuShownAdapter(e -> updateItems()));
	}

	/**
	 * Null when nothing is selected; updateItems checks for that, while the other methods here
	 * dereference it and so need a selection.
	 */
	private ConnectionTreeNode node() {
		return appWindow.getConnectionTree().getSelectedItem();
	}

	private void updateItems() {
		ConnectionTreeNode node = node();
		boolean connected = node != null && appWindow.getConnectionTree().isConnected(node.getConnection());
		for (MenuItem item : nodeItems) {
			item.setEnabled(connected);
		}
		for (MenuItem item : collectionItems) {
			// connected is false for a null node and is tested first, so node is never
			// dereferenced when null.
			item.setEnabled(connected && node.getKind() == Kind.COLLECTION);
		}
	}

	/**
	 * Connections not yet connected connect; connected ones are only selected.
	 */
	private void fillConnectMenu() {
		// Removes the previous show's items, the separator and Other... included, so nothing is
		// duplicated.
		MenuHelper.disposeItems(connectMenu);
		for (ConnectionTreeNode root : appWindow.getConnectionTree().getRoots()) {
			Connection connection = root.getConnection();
			// Example: roots A, connected, and B give "A (connected)", "B", a separator and
			// Other..., each item with its own listener.
			if (appWindow.getConnectionTree().isConnected(connection)) {
				MenuHelper.addItem(connectMenu, connection.getDisplayName() + " (connected)", new OpenItemListener(this, connection));
			} else {
				MenuHelper.addItem(connectMenu, connection.getDisplayName(), new ConnectionSelectionAdapter(this, connection));
			}
		}
		new MenuItem(connectMenu, SWT.SEPARATOR);
		MenuHelper.addItem(connectMenu, "&Other...", new AppWindowListener(this));
	}

	void onSettingEnabled() {
		appWindow.displaySelection(node());
	}

	/**
	 * Selects the first open CollectionTab of the node and returns; only when none is open does it
	 * fall back to displaySelection, as onSettingEnabled always does.
	 */
	void onSettingDisabled() {
		for (Tab tab : appWindow.tabsOf(node())) {
			if (tab instanceof CollectionTab) {
				tab.getFolder().select(tab);
				return;
			}
		}
		appWindow.displaySelection(node());
	}

	/**
	 * The server's statistics of the node: serverStatus, dbStats or collStats.
	 */
	void runMenuAction() {
		ConnectionTreeNode node = node();
		// getHandle's result is used unchecked, so the node's connection must be connected.
		MongoClient client = appWindow.getConnectionTree().getHandle(node.getConnection()).getClient();
		// A connection node maps to serverStatus, a database node to dbStats, and any other kind
		// to collStats on the node's name.
		Document command = node.getKind() == Kind.CONNECTION ? new Document("serverStatus", 1)
				: node.getKind() == Kind.DATABASE ? new Document("dbStats", 1) : new Document("collStats", node.getName());
		// serverStatus runs against admin; the other two run against the node's own database.
		String database = node.getKind() == Kind.CONNECTION ? "admin" : node.getDatabaseName();
		try {
			// The command runs inside the supplier handed to showResult; a RuntimeException
			// escaping showResult is reported under the Statistics title.
			appWindow.showResult(node, "Statistics - " + ConnectionTab.describe(node),
					() -> FormDialog.toJson(client.getDatabase(database).runCommand(command)));
		} catch (RuntimeException e) {
			appWindow.showError("Statistics", e);
		}
	}

	/**
	 * Copies database.collection, the database name, or the connection string.
	 */
	void performAction() {
		ConnectionTreeNode node = node();
		// Example: collection orders in database shop gives "shop.orders"; a database, or a
		// connection that is not a MongoConnection, gives its name; a MongoConnection gives its
		// connection string.
		String text = node.getKind() == Kind.COLLECTION ? node.getDatabaseName() + "." + node.getName()
				: node.getKind() == Kind.DATABASE || !(node.getConnection() instanceof MongoConnection) ? node.getName()
						: ((MongoConnection) node.getConnection()).getConnectionString();
		ClipboardText.set(appWindow.getShell().getDisplay(), text);
	}

	/**
	 * Runs the queries of the node's open documents tabs again.
	 */
	void apply() {
		// Other tab kinds of the node are left alone.
		for (Tab tab : appWindow.tabsOf(node())) {
			if (tab instanceof CollectionTab) {
				((CollectionTab) tab).getDocsView().apply(true);
			}
		}
	}

	void refresh() {
		appWindow.getConnectionTree().refresh(node().getConnection());
	}

	/**
	 * Back to the connections alone.
	 */
	void reset() {
		appWindow.getNavigator().setExpanded(false);
	}
}
