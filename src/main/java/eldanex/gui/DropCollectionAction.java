/*
 * Drops the selected collection only after the user confirms by name, then refreshes the
 * connection's tree so the collection disappears from it.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;

class DropCollectionAction extends DataAction {

	DropCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Drop Collection");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		if (confirm("Drop the collection \"" + collection.getNamespace().getCollectionName() + "\"?")) {
			collection.drop();
			changed();
		}
	}
}
