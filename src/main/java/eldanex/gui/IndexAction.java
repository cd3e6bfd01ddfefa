/*
 * Shared helpers for the index actions. They list the selected collection's indexes, let the user
 * choose one by name, build the index dialog and turn its values into an index spec. They also
 * send createIndexes and collMod commands through the selected database.
 */
package eldanex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bson.Document;

/**
 * Base of the Index menu actions: they work on an index of the selected collection, chosen in
 * their dialog.
 */
abstract class IndexAction extends DataAction {

	IndexAction(MainMenuBuilder aBuilder, String aTitle) {
		super(aBuilder, aTitle);
	}

	List<Document> indexes() {
		return collection().listIndexes().into(new ArrayList<>());
	}

	/** The chosen index's description as listIndexes gives it, or null when cancelled. */
	Document chooseIndex(String aLabel) {
		List<Document> indexes = indexes();
		String[] values = form().choice(aLabel, indexes.stream().map(index -> index.getString("name"))
				.collect(Collectors.toList())).ask();
		// Maps the chosen name back to the full index description read before the dialog opened.
		return values == null ? null
				: indexes.stream().filter(index -> index.getString("name").equals(values[0])).findFirst().get();
	}

	/** The index dialog, filled from anIndex unless it is null. */
	FormDialog indexForm(Document anIndex) {
		boolean unique = anIndex != null && anIndex.getBoolean("unique", false);
		// indexSpec depends on this field order: values[0] is the name, [1] the keys and [2] the
		// unique choice.
		return form().text("Name (empty: from the keys):", anIndex == null ? "" : anIndex.getString("name"))
				.json("Keys:", anIndex == null ? "{\n  \"field\": 1\n}" : FormDialog.toJson(anIndex.get("key")))
				.choice("Unique:", unique ? List.of("true", "false") : List.of("false", "true"))
				.collation(anIndex == null ? null : anIndex.get("collation", Document.class));
	}

	static Document indexSpec(String[] someValues, Optional<Document> aCollation) {
		Document keys = (Document) FormDialog.parse(someValues[1]);
		// For example, keys {"a": 1, "b": -1} with an empty name give "a_1_b_-1".
		String name = someValues[0].isEmpty() ? keys.entrySet().stream().map(key -> key.getKey() + "_" + key.getValue())
				.collect(Collectors.joining("_")) : someValues[0];
		Document spec = new Document("key", keys).append("name", name);
		if ("true".equals(someValues[2])) {
			spec.append("unique", true);
		}
		aCollation.ifPresent(collation -> spec.append("collation", collation));
		return spec;
	}

	void createIndex(Document aSpec) {
		database().runCommand(new Document("createIndexes", collection().getNamespace().getCollectionName())
				.append("indexes", List.of(aSpec)));
	}

	/**
	 * Hiding and unhiding share this path; aHidden picks both the dialog label and the value sent.
	 */
	void setHidden(boolean aHidden) {
		Document index = chooseIndex(aHidden ? "Index to hide:" : "Index to unhide:");
		if (index != null) {
			database().runCommand(new Document("collMod", collection().getNamespace().getCollectionName())
					.append("index", new Document("name", index.getString("name")).append("hidden", aHidden)));
		}
	}
}
