package eldanex.gui;

import java.util.List;

import org.bson.Document;

/**
 * An index cannot be changed on the server, so it is dropped and created again as edited; when
 * the new one is refused the old one is put back.
 */
class EditIndexAction extends IndexAction {

	EditIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Edit Index");
	}

	@Override
	void run() {
		Document index = chooseIndex("Index to edit:");
		if (index == null) {
			return;
		}
		FormDialog dialog = indexForm(index);
		String[] values = dialog.ask();
		if (values != null) {
			Document spec = indexSpec(values, dialog.getCollation());
			// The options that the form does not show stay as they were
			index.forEach((option, value) -> {
				if (!List.of("v", "ns", "unique", "collation").contains(option)) {
					spec.putIfAbsent(option, value);
				}
			});
			collection().dropIndex(index.getString("name"));
			try {
				createIndex(spec);
			} catch (RuntimeException e) {
				index.remove("v");
				index.remove("ns");
				createIndex(index);
				throw e;
			}
		}
	}
}
