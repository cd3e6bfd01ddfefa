/*
 * Edits the metadata of the first selected GridFS file as JSON, writes it to the bucket's files
 * collection by the file's id, then reloads the view.
 */
package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.gridfs.model.GridFSFile;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

class EditMetaDataAction extends GridFsAction {

	EditMetaDataAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Edit Meta Data");
	}

	@Override
	void run() {
		GridFSFile file = files().get(0);
		// A file without metadata opens the form on an empty document.
		Document metadata = file.getMetadata() == null ? new Document() : file.getMetadata();
		String[] values = form().json("Meta data:", FormDialog.toJson(metadata)).ask();
		if (values != null) {
			GridFsView view = view();
			// The metadata lives in the files collection, named bucket name plus ".files", so that
			// document is updated directly.
			view.database.getCollection(view.bucketName + ".files").updateOne(Filters.eq("_id", file.getId()),
					Updates.set("metadata", FormDialog.parse(values[0])));
			// Re-reads the files so each row's GridFSFile carries the new metadata.
			view.refresh();
		}
	}
}
