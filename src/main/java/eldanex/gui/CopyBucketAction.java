/*
 * Copies the target bucket's two collections, its .files and .chunks, to the clipboard so they
 * paste together.
 */
package eldanex.gui;

import java.util.List;

class CopyBucketAction extends GridFsAction {

	CopyBucketAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy Bucket");
	}

	@Override
	void run() {
		Bucket bucket = target();
		copyToClipboard(bucket.database().getName(), List.of(bucket.name() + ".files", bucket.name() + ".chunks"), false);
	}
}
