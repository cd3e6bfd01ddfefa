/*
 * Creates a collection in the selected database by sending an explicit create command, so that a
 * collation chosen in the dialog can be attached.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

/**
 * The new collection gets the collation chosen in the dialog.
 */
class AddCollectionAction extends DataAction {

	AddCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add Collection");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		FormDialog dialog = form().text("Collection name:", "").collation(null);
		String[] values = dialog.ask();
		if (values != null) {
			Document create = new Document("create", values[0]);
			// If no collation is chosen, the command carries only the name, and the server's
			// default collation applies.
			dialog.getCollation().ifPresent(collation -> create.append("collation", collation));
			database.runCommand(create);
			changed();
		}
	}
}
