/*
 * Opens the first selected document as editable JSON and, after OK, saves the parsed text in place
 * of the stored document.
 */
package eldanex.gui;

import org.bson.Document;

import app.utils.document.RootDocument;

/**
 * Replaces the whole document with the edited JSON; its _id stays.
 */
class EditJsonAction extends DocumentAction {

	EditJsonAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Edit Document");
	}

	@Override
	void run() {
		RootDocument root = require(view().getSelectedDocuments().stream().findFirst().orElse(null), "a document");
		Document document = stored(root);
		String[] values = form().json("Document:", FormDialog.toJson(document)).ask();
		if (values != null) {
			Document edited = (Document) FormDialog.parse(values[0]);
			// The stored _id is put back over any _id the edited text carries or lacks.
			edited.put("_id", document.get("_id"));
			save(edited);
		}
	}
}
