package eldanex.gui;

import org.bson.Document;
import org.bson.types.Code;

import com.mongodb.client.MongoCollection;

/**
 * Stored functions are the documents of system.js ({_id: name, value: code}); they are edited
 * as one JSON document of name and source text, and written back as a whole.
 */
class StoredFunctionsAction extends DataAction {

	StoredFunctionsAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Stored Functions");
	}

	@Override
	void run() {
		MongoCollection<Document> functions = database().getCollection("system.js");
		Document current = new Document();
		for (Document function : functions.find()) {
			Object value = function.get("value");
			current.append(String.valueOf(function.get("_id")), value instanceof Code ? ((Code) value).getCode() : value);
		}
		String[] values = form().document("Functions (name: source):", FormDialog.toJson(current)).ask();
		if (values != null) {
			functions.deleteMany(new Document());
			((Document) FormDialog.parse(values[0])).forEach((name, source) -> functions
					.insertOne(new Document("_id", name).append("value", new Code(String.valueOf(source)))));
		}
	}
}
