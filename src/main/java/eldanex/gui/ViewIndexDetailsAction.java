/*
 * Wraps the selected indexes under an indexes key and shows them as JSON titled by the collection.
 */
package eldanex.gui;

import org.bson.Document;

class ViewIndexDetailsAction extends IndexAction {

	ViewIndexDetailsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Index Details");
	}

	@Override
	void run() {
		showJson(collection().getNamespace().getCollectionName(), new Document("indexes", indexes()));
	}
}
