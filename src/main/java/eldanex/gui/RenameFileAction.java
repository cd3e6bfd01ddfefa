/*
 * Renames the first selected GridFS file to the name the user enters, then refreshes the view; a
 * cancelled form leaves it unchanged.
 */
package eldanex.gui;

import com.mongodb.client.gridfs.model.GridFSFile;

class RenameFileAction extends GridFsAction {

	RenameFileAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Rename File");
	}

	@Override
	void run() {
		GridFSFile file = files().get(0);
		String[] values = form().text("New name:", file.getFilename()).ask();
		if (values != null) {
			view().bucket.rename(file.getId(), values[0]);
			view().refresh();
		}
	}
}
