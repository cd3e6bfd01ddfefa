/*
 * Deletes in the selected collection, reloads the documents view, then reports the count.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;

/**
 * Deletes every document that matches the filter.
 */
class DeleteDialogAction extends DataAction {

	DeleteDialogAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Delete");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		// The form starts at {}, which matches every document; when ask returns null nothing is
		// deleted.
		String[] values = form().json("Filter:", "{}").ask();
		if (values != null) {
			long deleted = collection.deleteMany((Document) FormDialog.parse(values[0])).getDeletedCount();
			reload();
			inform(deleted + " document(s) deleted.");
		}
	}
}
