package eldanex.gui;

/**
 * Stands in for the map-reduce editor: a plain tab that names it (StandInAction).
 */
class OpenMapReduceAction extends StandInAction {

	OpenMapReduceAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Map-Reduce");
	}
}
