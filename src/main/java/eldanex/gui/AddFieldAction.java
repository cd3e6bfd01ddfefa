package eldanex.gui;

import java.util.List;

import org.bson.Document;

import app.utils.document.ArrayNode;
import app.utils.document.DocumentNode;
import app.utils.document.ObjectNode;

/**
 * Adds a field to the selected object, an element to the selected array, or in the table a
 * field (a column) to the selected row's document.
 */
class AddFieldAction extends DocumentAction {

	AddFieldAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add Field");
	}

	@Override
	void run() {
		DocumentNode node = view().getSelectedNode();
		if (node instanceof ArrayNode) {
			Document document = stored(node);
			String[] values = form().json("New element:", "null").ask();
			if (values != null) {
				((List<Object>) resolve(document, path(node))).add(FormDialog.parse(values[0]));
				save(document);
			}
			return;
		}
		if (!(node instanceof ObjectNode)) {
			node = require(view().getSelectedDocuments().stream().findFirst().orElse(null), "a document");
		}
		Document document = stored(node);
		String[] values = form().text("Field name:", "").json("Value:", "null").ask();
		if (values != null) {
			((Document) resolve(document, path(node))).put(values[0], FormDialog.parse(values[1]));
			save(document);
		}
	}
}
