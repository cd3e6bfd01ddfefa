package eldanex.gui;

class DropBucketAction extends GridFsAction {

	DropBucketAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Drop Bucket");
	}

	@Override
	void run() {
		String name = bucketName();
		if (confirm("Drop the GridFS bucket \"" + name + "\" with all its files?")) {
			bucket().drop();
			changed();
		}
	}
}
