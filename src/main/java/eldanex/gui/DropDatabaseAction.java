/*
 * Drops the selected database after confirmation, then refreshes that connection's tree; declining
 * leaves everything unchanged.
 */
package eldanex.gui;

import com.mongodb.client.MongoDatabase;

class DropDatabaseAction extends DataAction {

	DropDatabaseAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Drop Database");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		if (confirm("Drop the database \"" + database.getName() + "\" with all its collections?")) {
			database.drop();
			changed();
		}
	}
}
