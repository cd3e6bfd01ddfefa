package eldanex.gui;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import app.utils.docsview.DocsView;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.gui.ClipboardText;

/**
 * Base of the Database, Collection, Index, Document and GridFS menu actions. They work on what is
 * selected in the connection tree (or the selected tab); an operation the server refuses shows the
 * server's error.
 */
abstract class DataAction extends SelectionAdapter {

	/** Marks clipboard text written by the copy items of the connection tree. */
	private static final String COPY_MARK = "nimbus-copy:";

	final MainMenuBuilder builder;
	final String title;

	DataAction(MainMenuBuilder aBuilder, String aTitle) {
		builder = aBuilder;
		title = aTitle;
	}

	/** Also called with a null event by code that runs the action directly. */
	@Override
	public void widgetSelected(SelectionEvent e) {
		try {
			run();
		} catch (RuntimeException ex) {
			builder.appWindow.showError(title, ex);
		}
	}

	abstract void run();

	AnalyticsHolder window() {
		return builder.appWindow;
	}

	ConnectionTreeNode node() {
		return window().getSelectedNode();
	}

	MongoClient client() {
		return require(window().getClient(), "a connected connection");
	}

	MongoDatabase database() {
		return require(window().getSelectedDatabase(), "a database");
	}

	MongoCollection<Document> collection() {
		return require(window().getSelectedCollection(), "a collection");
	}

	static <T> T require(T aValue, String aWhat) {
		if (aValue == null) {
			throw new IllegalStateException("Select " + aWhat + " first.");
		}
		return aValue;
	}

	FormDialog form() {
		return new FormDialog(window().getShell(), title);
	}

	boolean confirm(String aQuestion) {
		return MessageDialog.openConfirm(window().getShell(), title, aQuestion);
	}

	void inform(String aMessage) {
		MessageDialog.openInformation(window().getShell(), title, aMessage);
	}

	void showJson(String aWhat, Document aDocument) {
		window().showText(node(), title + " - " + aWhat, FormDialog.toJson(aDocument));
	}

	/** The tree shows the server's databases and collections again after a change. */
	void changed() {
		window().getConnectionTree().refresh(node().getConnection());
	}

	/** The open documents view loads its documents again after a write. */
	void reload() {
		DocsView view = window().getDocsView(builder.connection);
		if (view != null) {
			view.apply(true);
		}
	}

	static List<String> names(Iterable<String> someNames) {
		List<String> result = new ArrayList<>();
		someNames.forEach(result::add);
		return result;
	}

	/**
	 * Copies a collection's documents and indexes into a new collection of aTarget; a view is copied
	 * as a view on the same source.
	 */
	static void copyCollection(MongoDatabase aFrom, String aSourceName, MongoDatabase aTarget, String aName) {
		for (Document collection : aFrom.listCollections()) {
			if (aSourceName.equals(collection.getString("name")) && "view".equals(collection.getString("type"))) {
				Document options = collection.get("options", Document.class);
				aTarget.createView(aName, options.getString("viewOn"), options.getList("pipeline", Document.class));
				return;
			}
		}
		MongoCollection<Document> source = aFrom.getCollection(aSourceName);
		aTarget.createCollection(aName);
		MongoCollection<Document> target = aTarget.getCollection(aName);
		List<Document> batch = new ArrayList<>();
		for (Document document : source.find()) {
			batch.add(document);
			if (batch.size() == 1000) {
				target.insertMany(batch);
				batch.clear();
			}
		}
		if (!batch.isEmpty()) {
			target.insertMany(batch);
		}
		List<Document> indexes = new ArrayList<>();
		for (Document index : source.listIndexes()) {
			if (!"_id_".equals(index.getString("name"))) {
				index.remove("v");
				index.remove("ns");
				indexes.add(index);
			}
		}
		if (!indexes.isEmpty()) {
			aTarget.runCommand(new Document("createIndexes", aName).append("indexes", indexes));
		}
	}

	/**
	 * Puts collections on the clipboard for Paste Collection. With whole databases, pasting on a
	 * connection recreates each database; otherwise the collections go into the target database.
	 */
	void copyToClipboard(String aDatabase, List<String> someCollections, boolean aWholeDatabase) {
		List<Document> items = new ArrayList<>();
		someCollections.forEach(name -> items.add(new Document("database", aDatabase).append("collection", name)));
		copyToClipboard(items, aWholeDatabase);
	}

	void copyToClipboard(List<Document> someItems, boolean aWholeDatabases) {
		Document copy = new Document("connection", node().getConnection().getId().toString())
				.append("databases", aWholeDatabases).append("items", someItems);
		setClipboard(COPY_MARK + copy.toJson());
	}

	void setClipboard(String aText) {
		ClipboardText.set(window().getShell().getDisplay(), aText);
	}

	/** What the copy items put on the clipboard, or null. */
	static Document copiedItems(Display aDisplay) {
		String text = ClipboardText.get(aDisplay);
		return text != null && text.startsWith(COPY_MARK) ? Document.parse(text.substring(COPY_MARK.length())) : null;
	}
}
