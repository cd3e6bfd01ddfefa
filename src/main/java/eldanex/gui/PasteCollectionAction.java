package eldanex.gui;

import java.util.List;
import java.util.UUID;

import org.bson.Document;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoDatabase;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;

/**
 * Pastes what the copy items put on the clipboard: copied databases onto a selected connection
 * keep their database names, anything pasted onto a database or collection goes into that
 * database. A name already taken there gets a "_copy" suffix.
 */
class PasteCollectionAction extends DataAction {

	PasteCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Paste");
	}

	@Override
	void run() {
		Document copied = require(copiedItems(window().getShell().getDisplay()), "and copy a collection");
		// The target is read before the source is looked up, as connecting the source selects it.
		boolean keepDatabases = node().getKind() == Kind.CONNECTION && copied.getBoolean("databases");
		ConnectionTreeNode targetNode = node();
		MongoClient to = client();
		MongoDatabase selected = keepDatabases ? null : database();
		ConnectionTreeNode source = window().getConnectionTree().findNode(UUID.fromString(copied.getString("connection")), true);
		ConnectionHandle handle = window().getConnectionTree().getHandle(require(source, "a connected source").getConnection());
		MongoClient from = require(handle, "a connected source").getClient();
		for (Document item : copied.getList("items", Document.class)) {
			MongoDatabase target = keepDatabases ? to.getDatabase(item.getString("database")) : selected;
			String name = item.getString("collection");
			List<String> existing = names(target.listCollectionNames());
			while (existing.contains(name)) {
				// a bucket's files and chunks collections are renamed alike, so they stay one bucket
				String bucket = GridFsView.bucketOf(name);
				name = bucket == null ? name + "_copy" : bucket + "_copy" + name.substring(bucket.length());
			}
			copyCollection(from.getDatabase(item.getString("database")), item.getString("collection"), target, name);
		}
		window().getConnectionTree().refresh(targetNode.getConnection());
	}
}
