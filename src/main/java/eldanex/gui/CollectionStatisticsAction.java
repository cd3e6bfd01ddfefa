package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

/**
 * The statistics of every collection of the selected database, by collection name.
 */
class CollectionStatisticsAction extends DataAction {

	CollectionStatisticsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Collection Statistics");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		Document statistics = new Document();
		for (Document collection : database.listCollections()) {
			// collStats fails on a view
			if (!"view".equals(collection.getString("type"))) {
				String name = collection.getString("name");
				statistics.append(name, database.runCommand(new Document("collStats", name)));
			}
		}
		showJson(database.getName(), statistics);
	}
}
