package eldanex.gui;

/**
 * The new index gets the collation chosen in the dialog.
 */
class AddIndexAction extends IndexAction {

	AddIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add Index");
	}

	@Override
	void run() {
		collection();
		FormDialog dialog = indexForm(null);
		String[] values = dialog.ask();
		if (values != null) {
			createIndex(indexSpec(values, dialog.getCollation()));
		}
	}
}
