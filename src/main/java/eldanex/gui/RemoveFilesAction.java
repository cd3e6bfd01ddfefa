/*
 * After a confirmation giving the count, deletes each selected GridFS file by id from the view's
 * bucket, then refreshes the view once.
 */
package eldanex.gui;

import java.util.List;

import com.mongodb.client.gridfs.model.GridFSFile;

class RemoveFilesAction extends GridFsAction {

	RemoveFilesAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Remove Files");
	}

	@Override
	void run() {
		List<GridFSFile> files = files();
		if (confirm("Remove " + files.size() + " file(s)?")) {
			files.forEach(file -> view().bucket.delete(file.getId()));
			view().refresh();
		}
	}
}
