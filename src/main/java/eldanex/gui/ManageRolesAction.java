package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

/**
 * Lists the database's roles, built-in ones included, as the server reports them.
 */
class ManageRolesAction extends DataAction {

	ManageRolesAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Manage Roles");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		showJson(database.getName(), database.runCommand(new Document("rolesInfo", 1).append("showBuiltinRoles", true)));
	}
}
