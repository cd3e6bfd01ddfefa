package eldanex.gui;

class OpenMapReduceAction extends StandInAction {

	OpenMapReduceAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Map-Reduce");
	}
}
