package eldanex.gui;

/**
 * Stands in for the Collection menu's editors and tools that are not part of this build
 * (aggregation editor, map-reduce, visual query builder, AI helper, masking, reschema): a plain
 * tab that names the feature and the selected node.
 */
class StandInAction extends DataAction {

	StandInAction(MainMenuBuilder aBuilder, String aFeature) {
		super(aBuilder, aFeature);
	}

	@Override
	void run() {
		window().openStandIn(title, node());
	}
}
