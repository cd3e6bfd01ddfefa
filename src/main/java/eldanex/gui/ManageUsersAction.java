package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

/**
 * Lists the database's users as the server reports them.
 */
class ManageUsersAction extends DataAction {

	ManageUsersAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Manage Users");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		showJson(database.getName(), database.runCommand(new Document("usersInfo", 1)));
	}
}
