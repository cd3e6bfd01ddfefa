package eldanex.gui;

/**
 * Stands in for the visual query builder: a plain tab that names it (StandInAction).
 */
class ToggleVisualQueryBuilderAction extends StandInAction {

	ToggleVisualQueryBuilderAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Visual Query Builder");
	}
}
