package eldanex.gui;

class OpenAggregationEditorAction extends StandInAction {

	OpenAggregationEditorAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Aggregation Editor");
	}
}
