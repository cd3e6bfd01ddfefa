/*
 * Shows the first selected document's stored form as JSON, titled by its key value.
 */
package eldanex.gui;

import app.utils.document.RootDocument;

class ViewJsonAction extends DocumentAction {

	ViewJsonAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Document");
	}

	@Override
	void run() {
		// With nothing selected, require receives null along with the label a document.
		RootDocument root = require(view().getSelectedDocuments().stream().findFirst().orElse(null), "a document");
		showJson(String.valueOf(root.getKeyValue()), stored(root));
	}
}
