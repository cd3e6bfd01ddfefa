/*
 * Asks for a filter and an update document, applies updateMany with both to the current
 * collection, reloads the view, then reports the matched and modified counts.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.result.UpdateResult;

/**
 * Updates every document that matches the filter.
 */
class UpdateDialogAction extends DataAction {

	UpdateDialogAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Update");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		String[] values = form().json("Filter:", "{}").json("Update:", "{\"$set\": {}}").ask();
		if (values != null) {
			UpdateResult result = collection.updateMany((Document) FormDialog.parse(values[0]),
					(Document) FormDialog.parse(values[1]));
			reload();
			// Matched can exceed modified, since a matched document that already holds the
			// requested values is not counted as modified.
			inform(result.getMatchedCount() + " matched, " + result.getModifiedCount() + " modified.");
		}
	}
}
