/*
 * Puts every collection of the selected database on the clipboard as separate collections, not as
 * a whole database.
 */
package eldanex.gui;

import com.mongodb.client.MongoDatabase;

class CopyAllCollectionsAction extends DataAction {

	CopyAllCollectionsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy All Collections");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		copyToClipboard(database.getName(), names(database.listCollectionNames()), false);
	}
}
