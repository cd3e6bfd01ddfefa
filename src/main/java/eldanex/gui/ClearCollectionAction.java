/*
 * Deletes every document of the current collection once the user confirms, then reloads; declining
 * leaves it untouched.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;

class ClearCollectionAction extends DataAction {

	ClearCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Clear Collection");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		if (confirm("Delete all documents of \"" + collection.getNamespace().getCollectionName() + "\"?")) {
			// An empty filter matches every document, so all are removed while the collection
			// remains.
			collection.deleteMany(new Document());
			reload();
		}
	}
}
