/*
 * Reads the stored document behind the selected node, finds the node's parent, asks for
 * confirmation showing the dotted path, then removes and saves; declining leaves the document
 * unchanged.
 */
package eldanex.gui;

import java.util.List;

import org.bson.Document;

import app.utils.document.DocumentNode;

/**
 * Removes the selected field, or the selected element from its array.
 */
class RemoveFieldAction extends DocumentAction {

	RemoveFieldAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Remove Field");
	}

	@Override
	void run() {
		DocumentNode node = selected();
		Document document = stored(node);
		Object parent = parent(document, node);
		if (confirm("Remove \"" + String.join(".", path(node)) + "\"?")) {
			// An array element's name is its index, parsed to an int so the element is removed by
			// position.
			if (parent instanceof List) {
				((List<?>) parent).remove(Integer.parseInt(node.getName()));
			} else {
				((Document) parent).remove(node.getName());
			}
			save(document);
		}
	}
}
