/*
 * Drops, by name, the index that chooseIndex returns; a null result drops nothing.
 */
package eldanex.gui;

import org.bson.Document;

class DropIndexAction extends IndexAction {

	DropIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Drop Index");
	}

	@Override
	void run() {
		Document index = chooseIndex("Index to drop:");
		if (index != null) {
			collection().dropIndex(index.getString("name"));
		}
	}
}
