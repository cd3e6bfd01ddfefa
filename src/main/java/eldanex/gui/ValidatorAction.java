package eldanex.gui;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;

/**
 * Shows the collection's validator and level, and sets them with collMod.
 */
class ValidatorAction extends DataAction {

	ValidatorAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Validator");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		String name = collection().getNamespace().getCollectionName();
		Document info = database.listCollections().filter(new Document("name", name)).first();
		Document options = info == null ? new Document() : info.get("options", new Document());
		// The current level comes first, so it is the one chosen unless the user picks another.
		List<String> levels = new ArrayList<>(List.of("strict", "moderate", "off"));
		String level = options.get("validationLevel", "strict");
		levels.remove(level);
		levels.add(0, level);
		String[] values = form().json("Validator:", FormDialog.toJson(options.get("validator", new Document())))
				.choice("Validation level:", levels).ask();
		if (values != null) {
			database.runCommand(new Document("collMod", name).append("validator", FormDialog.parse(values[0]))
					.append("validationLevel", values[1]));
		}
	}
}
