/*
 * Asks for a document as JSON in a form prefilled with an empty object, inserts the parsed result
 * into the action's collection, then reloads; a cancelled form (null values) inserts nothing.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoCollection;

class InsertDocumentAction extends DataAction {

	InsertDocumentAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Insert Document");
	}

	@Override
	void run() {
		MongoCollection<Document> collection = collection();
		String[] values = form().json("Document:", "{\n  \n}").ask();
		if (values != null) {
			collection.insertOne((Document) FormDialog.parse(values[0]));
			reload();
		}
	}
}
