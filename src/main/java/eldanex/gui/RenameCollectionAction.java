/*
 * Asks for a new name, prefilled with the current one, and renames the collection within its own
 * database; a cancelled form (null values) changes nothing, otherwise changed() follows.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.MongoNamespace;
import com.mongodb.client.MongoCollection;

class RenameCollectionAction extends DataAction {

	RenameCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Rename Collection");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		MongoNamespace namespace = collection.getNamespace();
		String[] values = form().text("New name:", namespace.getCollectionName()).ask();
		if (values != null) {
			collection.renameCollection(new MongoNamespace(namespace.getDatabaseName(), values[0]));
			changed();
		}
	}
}
