/*
 * Lists each copied collection with its database and flags the copy as whole databases.
 */
package eldanex.gui;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;

/**
 * Copies the selected database, or every database of the selected connection, for Paste.
 */
class CopyConnectionAction extends DataAction {

	CopyConnectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy");
	}

	@Override
	void run() {
		// Runs first so that a disconnected connection stops with the selection error before any
		// node is read.
		client();
		ConnectionTreeNode node = node();
		List<Document> items = new ArrayList<>();
		// A connection copies all its child databases, a database copies itself, and any other
		// node copies its parent.
		for (ConnectionTreeNode database : node.getKind() == Kind.CONNECTION ? node.getChildren()
				: List.of(node.getKind() == Kind.DATABASE ? node : node.getParent())) {
			for (String name : names(client().getDatabase(database.getName()).listCollectionNames())) {
				items.add(new Document("database", database.getName()).append("collection", name));
			}
		}
		copyToClipboard(items, true);
	}
}
