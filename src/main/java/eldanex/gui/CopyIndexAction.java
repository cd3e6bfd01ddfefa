package eldanex.gui;

import org.bson.Document;

/**
 * Copies the index's description as JSON text.
 */
class CopyIndexAction extends IndexAction {

	CopyIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy Index");
	}

	@Override
	void run() {
		Document index = chooseIndex("Index to copy:");
		if (index != null) {
			setClipboard(FormDialog.toJson(index));
		}
	}
}
