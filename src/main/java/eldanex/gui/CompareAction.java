package eldanex.gui;

/**
 * Stands in for compare and sync: a plain tab that names it (StandInTab).
 */
class CompareAction extends DataAction {

	CompareAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Compare");
	}

	@Override
	void run() {
		window().openCompare();
	}
}
