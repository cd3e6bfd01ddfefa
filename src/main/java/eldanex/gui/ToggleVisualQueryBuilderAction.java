package eldanex.gui;

class ToggleVisualQueryBuilderAction extends StandInAction {

	ToggleVisualQueryBuilderAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Visual Query Builder");
	}
}
