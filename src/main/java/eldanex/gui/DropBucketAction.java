/*
 * After confirmation, drops the target GridFS bucket and then refreshes the connection tree to
 * show the change.
 */
package eldanex.gui;

class DropBucketAction extends GridFsAction {

	DropBucketAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Drop Bucket");
	}

	@Override
	void run() {
		Bucket bucket = target();
		if (confirm("Drop the GridFS bucket \"" + bucket.name() + "\" with all its files?")) {
			bucket.open().drop();
			changed();
		}
	}
}
