package eldanex.gui;

import t3.features.tools.FeatureTool;

class OpenToolAction extends StandInAction {

	OpenToolAction(MainMenuBuilder aBuilder, FeatureTool aFeature) {
		super(aBuilder, aFeature.getTitle());
	}
}
