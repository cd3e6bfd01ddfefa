package eldanex.gui;

import t3.features.tools.FeatureTool;

/**
 * Stands in for the data masking and reschema tools: a plain tab that names it (StandInAction).
 */
class OpenToolAction extends StandInAction {

	OpenToolAction(MainMenuBuilder aBuilder, FeatureTool aFeature) {
		super(aBuilder, aFeature.getTitle());
	}
}
