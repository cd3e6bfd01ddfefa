package eldanex.gui;

class ToggleAiHelperAction extends StandInAction {

	ToggleAiHelperAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "AI Helper");
	}
}
