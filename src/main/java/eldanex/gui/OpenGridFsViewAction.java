package eldanex.gui;

class OpenGridFsViewAction extends GridFsAction {

	OpenGridFsViewAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "GridFS");
	}

	@Override
	void run() {
		String name = bucketName();
		new GridFsView(window().openTab(node(), "GridFS - " + name), bucketDatabase(), name);
	}
}
