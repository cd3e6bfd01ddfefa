package eldanex.gui;

import java.util.List;

class CopyBucketAction extends GridFsAction {

	CopyBucketAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Copy Bucket");
	}

	@Override
	void run() {
		String name = bucketName();
		copyToClipboard(bucketDatabase().getName(), List.of(name + ".files", name + ".chunks"), false);
	}
}
