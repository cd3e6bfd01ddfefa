/*
 * Rebuilds its whole content on each refresh: the constructor calls refresh once and insert calls
 * it again, each time disposing the old body and building a new one chosen by the node's kind.
 * Connection and database kinds put their lists in a ListHost, whose suppliers are read when a
 * list's tab is shown, so those server calls happen then; the collection kind counts documents
 * during refresh itself.
 */
package eldanex.gui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.MongoConnection;

/**
 * The details tab of a tree node. A connection: its address, its databases and build info; a
 * database: its collections and views; a collection: its document count, its indexes and a drop
 * zone that inserts documents from JSON files (one document per line, as Export writes them).
 */
public class NodeDetailsView extends RefreshableView {
	private final ConnectionTreeNode node;
	private final ConnectionHandle handle;
	/**
	 * Null until the first refresh; replaced whole each time.
	 */
	private Composite body;

	public NodeDetailsView(Composite parent, ConnectionTreeNode node, ConnectionHandle handle) {
		super(parent);
		this.node = node;
		this.handle = handle;
		refresh();
	}

	@Override
	public void refresh() {
		if (body != null) {
			body.dispose();
		}
		body = new Composite(this, SWT.NONE);
		body.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		body.setLayout(new GridLayout(1, false));
		// This client is also captured by the list suppliers, which run later.
		MongoClient client = handle.getClient();
		switch (node.getKind()) {
		case CONNECTION:
			if (node.getConnection() instanceof MongoConnection) {
				new ConnectionLink(body, ((MongoConnection) node.getConnection()).getConnectionString());
			}
			ListHost server = fill(new ListHost(body));
			server.addList("Databases", handle::listDatabaseNames);
			// One "key: value" line per top-level field of the buildInfo reply from admin.
			server.addList("Build Info", () -> lines(client.getDatabase("admin").runCommand(new Document("buildInfo", 1))));
			break;
		case DATABASE:
			MongoDatabase database = client.getDatabase(node.getName());
			ListHost lists = fill(new ListHost(body));
			// Both lists come from listCollections, split by each entry's type field.
			lists.addList("Collections", () -> names(database, "collection"));
			lists.addList("Views", () -> names(database, "view"));
			break;
		// Every kind other than connection and database is shown as a collection.
		default:
			MongoCollection<Document> collection = client.getDatabase(node.getDatabaseName()).getCollection(node.getName());
			// Counted on each refresh, so after an insert the label shows the new total.
			new Label(body, SWT.NONE).setText("Documents: " + collection.countDocuments());
			fill(new IndexListView(body, collection));
			DropZone zone = new DropZone(body, "Drop JSON files here to insert their documents, or <a>choose files</a>",
					files -> insert(collection, files));
			zone.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
			zone.selectAction = () -> {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN | SWT.MULTI);
				dialog.setFilterExtensions(new String[] { "*.json", "*.*" });
				// A null result means the dialog was cancelled, and nothing is inserted.
				if (dialog.open() != null) {
					String[] files = dialog.getFileNames();
					for (int i = 0; i < files.length; i++) {
						// getFileNames returns bare names, so each is joined to the chosen
						// directory: a.json picked in /data becomes /data/a.json.
						files[i] = Paths.get(dialog.getFilterPath(), files[i]).toString();
					}
					insert(collection, files);
				}
			};
		}
		// Lays out the new body and its descendants, which were created after the view's last
		// layout.
		layout(true, true);
	}

	private static <T extends Composite> T fill(T control) {
		control.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		return control;
	}

	private static List<String> lines(Document document) {
		List<String> lines = new ArrayList<>();
		document.forEach((key, value) -> lines.add(key + ": " + value));
		return lines;
	}

	private static List<String> names(MongoDatabase database, String type) {
		List<String> names = new ArrayList<>();
		for (Document spec : database.listCollections()) {
			if (type.equals(spec.getString("type"))) {
				names.add(spec.getString("name"));
			}
		}
		return names;
	}

	/**
	 * Each file is read whole before any of its documents is inserted, so a file that does not
	 * parse inserts nothing.
	 */
	void insert(MongoCollection<Document> collection, String[] files) {
		// A failure stops the loop: earlier files stay inserted, later ones are not read, one
		// error is shown, and refresh still runs.
		try {
			for (String file : files) {
				List<Document> documents = new ArrayList<>();
				for (String line : Files.readAllLines(Paths.get(file))) {
					// Blank lines, such as a trailing newline, are skipped rather than parsed.
					if (!line.isBlank()) {
						documents.add(Document.parse(line));
					}
				}
				// An empty file inserts nothing, as insertMany rejects an empty list.
				if (!documents.isEmpty()) {
					collection.insertMany(documents);
				}
			}
		} catch (IOException | RuntimeException e) {
			AnalyticsHolder.getInstance().showError("Insert Documents", e);
		}
		refresh();
	}
}
