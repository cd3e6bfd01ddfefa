package eldanex.gui;

class CompareAction extends DataAction {

	CompareAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Compare");
	}

	@Override
	void run() {
		window().openCompare();
	}
}
