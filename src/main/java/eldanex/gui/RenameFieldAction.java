/*
 * Renames the selected document field: asks for the new name with the old one prefilled, renames
 * the key in the node's parent document, then saves the stored document.
 */
package eldanex.gui;

import org.bson.Document;

import app.utils.document.DocumentNode;

class RenameFieldAction extends DocumentAction {

	RenameFieldAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Rename Field");
	}

	@Override
	void run() {
		DocumentNode node = selected();
		Document document = stored(node);
		String[] values = form().text("New name:", node.getName()).ask();
		if (values != null) {
			rename((Document) parent(document, node), node.getName(), values[0]);
			save(document);
		}
	}
}
