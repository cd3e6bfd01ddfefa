/*
 * Opens a GridFS tab under the selected node for the target bucket, titled with the bucket's name.
 */
package eldanex.gui;

class OpenGridFsViewAction extends GridFsAction {

	OpenGridFsViewAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "GridFS");
	}

	@Override
	void run() {
		Bucket bucket = target();
		new GridFsView(window().openTab(node(), "GridFS - " + bucket.name()), bucket.database(), bucket.name());
	}
}
