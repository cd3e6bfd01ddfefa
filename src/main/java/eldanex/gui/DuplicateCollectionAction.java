/*
 * Copies the selected collection into a new one in the same database, under a name the user
 * enters, then refreshes the tree.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

class DuplicateCollectionAction extends DataAction {

	DuplicateCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Duplicate Collection");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		MongoCollection<Document> collection = collection();
		// Suggests the source name plus _copy, for example orders becomes orders_copy.
		String[] values = form().text("Name of the copy:", collection.getNamespace().getCollectionName() + "_copy").ask();
		if (values != null) {
			copyCollection(database, collection.getNamespace().getCollectionName(), database, values[0]);
			changed();
		}
	}
}
