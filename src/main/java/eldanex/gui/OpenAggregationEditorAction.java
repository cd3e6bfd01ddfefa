package eldanex.gui;

/**
 * Stands in for the aggregation editor: a plain tab that names it (StandInAction).
 */
class OpenAggregationEditorAction extends StandInAction {

	OpenAggregationEditorAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Aggregation Editor");
	}
}
