/*
 * Creates a view of the selected collection in its own database, asking only for the view name and
 * a JSON pipeline.
 */
package eldanex.gui;

import java.util.List;

import org.bson.Document;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

/**
 * A view on the selected collection.
 */
class AddViewHereAction extends DataAction {

	AddViewHereAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add View");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		MongoCollection<Document> collection = collection();
		String[] values = form().text("View name:", "").json("Pipeline:", "[]").ask();
		if (values != null) {
			// createView takes the short collection name, not the full namespace, because the view
			// and its source live in the same database.
			database.createView(values[0], collection.getNamespace().getCollectionName(),
					(List<Document>) FormDialog.parse(values[1]));
			changed();
		}
	}
}
