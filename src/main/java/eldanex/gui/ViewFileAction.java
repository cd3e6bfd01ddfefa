/*
 * Downloads the first selected GridFS file fully into memory and opens it as text in a tab named
 * after the file.
 */
package eldanex.gui;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.mongodb.client.gridfs.model.GridFSFile;

/**
 * Shows the selected file's content as text.
 */
class ViewFileAction extends GridFsAction {

	ViewFileAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "View File");
	}

	@Override
	void run() {
		GridFSFile file = files().get(0);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		view().bucket.downloadToStream(file.getId(), content);
		// Bytes are decoded as UTF-8; malformed sequences become replacement characters instead of
		// failing.
		window().showText(node(), file.getFilename(), content.toString(StandardCharsets.UTF_8));
	}
}
