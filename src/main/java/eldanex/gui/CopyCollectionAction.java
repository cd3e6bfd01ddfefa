/*
 * Puts the selected collection on the clipboard as a single item of the selected database.
 */
package eldanex.gui;

import java.util.List;

class CopyCollectionAction extends DataAction {

	CopyCollectionAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy Collection");
	}

	@Override
	void run() {
		copyToClipboard(database().getName(), List.of(collection().getNamespace().getCollectionName()), false);
	}
}
