package eldanex.gui;

import java.util.List;

import org.bson.Document;

import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

import app.utils.docsview.DocsView;
import app.utils.document.DocumentNode;
import app.utils.document.RootDocument;

/**
 * Edits the selected field's or element's value; its JSON form sets the type too. On an empty
 * table cell it adds the column's field to that row's document.
 */
class EditValueAction extends DocumentAction {

	EditValueAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Edit Value");
	}

	@Override
	void run() {
		DocsView view = view();
		DocumentNode node = view.getSelectedNode();
		if (node == null) {
			List<RootDocument> rows = view.getSelectedDocuments();
			String column = require(view.getSelectedColumnPath(), "a field or value");
			String[] values = form().json(column + ":", "null").ask();
			if (values != null) {
				view.getCollection().updateOne(Filters.eq("_id", rows.get(0).getKeyValue()),
						Updates.set(column, FormDialog.parse(values[0])));
				view.apply(true);
			}
			return;
		}
		Document document = stored(node);
		Object parent = parent(document, node);
		String[] values = form().json(node.getName() + ":", FormDialog.toJson(resolve(parent, List.of(node.getName()))))
				.ask();
		if (values != null) {
			put(parent, node.getName(), FormDialog.parse(values[0]));
			save(document);
		}
	}
}
