/*
 * Runs the server's dbStats command on the selected database and shows the reply as JSON, titled
 * with the database name.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

class DatabaseStatisticsAction extends DataAction {

	DatabaseStatisticsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Database Statistics");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		showJson(database.getName(), database.runCommand(new Document("dbStats", 1)));
	}
}
