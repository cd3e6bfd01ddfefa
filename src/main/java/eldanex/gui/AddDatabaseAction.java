package eldanex.gui;

/**
 * A database exists on the server once it holds a collection, so its first collection is asked
 * for too.
 */
class AddDatabaseAction extends DataAction {

	AddDatabaseAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add Database");
	}

	@Override
	void run() {
		client();
		String[] values = form().text("Database name:", "").text("First collection:", "").ask();
		if (values != null) {
			client().getDatabase(values[0]).createCollection(values[1]);
			changed();
		}
	}
}
