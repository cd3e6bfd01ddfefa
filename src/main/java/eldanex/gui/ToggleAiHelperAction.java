package eldanex.gui;

/**
 * Stands in for the AI helper: a plain tab that names it (StandInAction).
 */
class ToggleAiHelperAction extends StandInAction {

	ToggleAiHelperAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "AI Helper");
	}
}
