/*
 * Creates a view in the selected database from a name, a source collection picked from the
 * database's collection names, and a pipeline entered as JSON.
 */
package eldanex.gui;

import java.util.List;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

class AddViewAction extends DataAction {

	AddViewAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add View");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		String[] values = form().text("View name:", "").choice("Source collection:", names(database.listCollectionNames()))
				.json("Pipeline:", "[]").ask();
		if (values != null) {
			// The pipeline text defaults to "[]", and an empty pipeline shows every document of
			// the source.
			database.createView(values[0], values[1], (List<Document>) FormDialog.parse(values[2]));
			changed();
		}
	}
}
