/*
 * Shows a collection's indexes in a three-column table, with sort toggles and a context menu. The
 * constructor restores the last sort order from the settings, marks its button and loads the
 * table. Choosing an order re-reads the indexes from the server, re-sorts them and saves the
 * choice. The context menu is rebuilt from the current selection each time it opens.
 */
package eldanex.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

import com.mongodb.client.MongoCollection;

import t3.utils.settings.Settings;
import t3.utils.gui.ClipboardText;

/**
 * The indexes of a collection: name, key pattern and options, in the order the user chose last
 * (kept in the settings for every collection).
 */
public class IndexListView extends Composite {
	/**
	 * One settings key is shared by every view, so the last order chosen anywhere applies to all
	 * collections.
	 */
	private static final String SORT_SETTING = "indexList.sortOrder";

	final Button firstSortButton;
	final Button secondSortButton;
	final Button nameSortButton;
	final Table table;
	SortOrder sortOrder;
	private final MongoCollection<Document> collection;

	public IndexListView(Composite parent, MongoCollection<Document> collection) {
		super(parent, SWT.NONE);
		this.collection = collection;
		setLayout(new GridLayout(1, false));
		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayout(new RowLayout(SWT.HORIZONTAL));
		firstSortButton = sortButton(buttons, "Created");
		firstSortButton.addListener(SWT.Selection, e -> sortBy(SortOrder.CREATION));
		secondSortButton = sortButton(buttons, "Keys");
		secondSortButton.addListener(SWT.Selection, e -> sortBy(SortOrder.INDEX_KEYS));
		nameSortButton = sortButton(buttons, "Name");
		nameSortButton.addSelectionListener(new SortByNameListener(this));

		table = new Table(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		for (String title : new String[] { "Name", "Keys", "Options" }) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(title);
			column.setWidth(180);
		}
		Menu menu = new Menu(table);
		menu.addMenuListener(new MenuAdapter() {
			@Override
			public void menuShown(MenuEvent e) {
				// Entries are added anew each time, with the enablement of the current selection
				MenuHelper.disposeItems(menu);
				for (MenuContributor contributor : contributions()) {
					contributor.addTo(menu);
				}
			}
		});
		table.setMenu(menu);

		// Falls back to CREATION when nothing is saved; otherwise the stored text is a SortOrder
		// name written by saveSortOrder.
		sortOrder = SortOrder.valueOf(Settings.getInstance().get(SORT_SETTING, SortOrder.CREATION.name()));
		applySortOrder();
		refreshIndexList();
	}

	private static Button sortButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.TOGGLE);
		button.setText(text);
		return button;
	}

	private void sortBy(SortOrder order) {
		sortOrder = order;
		// Toggle buttons flip on each click, so all three are reset to mark only the chosen order,
		// even when the same button is clicked again.
		applySortOrder();
		refreshIndexList();
		saveSortOrder();
	}

	/**
	 * Shows the order on its button.
	 */
	void applySortOrder() {
		firstSortButton.setSelection(sortOrder == SortOrder.CREATION);
		secondSortButton.setSelection(sortOrder == SortOrder.INDEX_KEYS);
		nameSortButton.setSelection(sortOrder == SortOrder.INDEX_NAME);
	}

	/**
	 * Reads the indexes from the server and lists them in the current order.
	 */
	void refreshIndexList() {
		List<Document> indexes = collection.listIndexes().into(new ArrayList<>());
		// CREATION leaves the list in the order listIndexes returned it.
		if (sortOrder == SortOrder.INDEX_NAME) {
			indexes.sort(Comparator.comparing(index -> index.getString("name"), String.CASE_INSENSITIVE_ORDER));
		} else if (sortOrder == SortOrder.INDEX_KEYS) {
			// Key patterns compare as JSON text, character by character; for example, a pattern on
			// field a sorts before one on field b.
			indexes.sort(Comparator.comparing(index -> index.get("key", Document.class).toJson()));
		}
		table.removeAll();
		for (Document index : indexes) {
			// Options are whatever remains after removing version, name, key pattern and
			// namespace, such as unique or collation; only a copy is trimmed.
			Document options = new Document(index);
			options.remove("v");
			options.remove("name");
			options.remove("key");
			options.remove("ns");
			// An index with no extra options leaves the Options column blank instead of showing
			// {}.
			new TableItem(table, SWT.NONE).setText(new String[] { index.getString("name"),
					index.get("key", Document.class).toJson(), options.isEmpty() ? "" : options.toJson() });
		}
	}

	void saveSortOrder() {
		Settings.getInstance().set(SORT_SETTING, sortOrder.name());
	}

	private List<MenuContributor> contributions() {
		// The selection is captured when the menu opens, and the copy actions read their row from
		// this snapshot.
		TableItem[] selection = table.getSelection();
		List<MenuContributor> entries = new ArrayList<>();
		// Both entries get selection.length == 1 as their flag, and they copy column 0 (name) or
		// column 1 (keys) of the first selected row.
		entries.add(new MenuEntryContribution("Copy &Name", selection.length == 1, 0,
				() -> copy(selection[0].getText(0))));
		entries.add(new MenuEntryContribution("Copy &Keys", selection.length == 1, 0,
				() -> copy(selection[0].getText(1))));
		return entries;
	}

	private void copy(String text) {
		ClipboardText.set(getDisplay(), text);
	}
}
