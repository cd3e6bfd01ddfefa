/*
 * Menu action labelled "Analyze Schema" that calls the window's openSchema when run.
 */
package eldanex.gui;

class AnalyzeSchemaAction extends DataAction {

	AnalyzeSchemaAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Analyze Schema");
	}

	@Override
	void run() {
		window().openSchema();
	}
}
