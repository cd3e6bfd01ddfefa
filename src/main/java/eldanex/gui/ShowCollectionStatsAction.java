/*
 * Runs collStats for the current collection and shows the returned document as JSON titled by the
 * collection name.
 */
package eldanex.gui;

import org.bson.Document;

class ShowCollectionStatsAction extends DataAction {

	ShowCollectionStatsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Collection Statistics");
	}

	@Override
	void run() {
		String name = collection().getNamespace().getCollectionName();
		showJson(name, database().runCommand(new Document("collStats", name)));
	}
}
