/*
 * Asks for one folder, then streams each selected GridFS file into a file of the same filename
 * there.
 */
package eldanex.gui;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.eclipse.swt.widgets.DirectoryDialog;

import com.mongodb.client.gridfs.model.GridFSFile;

/**
 * Writes the selected files into a folder under their names.
 */
class SaveToDiskAction extends GridFsAction {

	SaveToDiskAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Save To Disk");
	}

	@Override
	void run() {
		List<GridFSFile> files = files();
		String folder = new DirectoryDialog(window().getShell()).open();
		// A null folder from a cancelled dialog ends the loop before any file is written.
		for (int i = 0; folder != null && i < files.size(); i++) {
			// A same-named file in the folder is overwritten, and each stream is closed after its
			// download.
			try (OutputStream out = Files.newOutputStream(Paths.get(folder, files.get(i).getFilename()))) {
				view().bucket.downloadToStream(files.get(i).getId(), out);
			} catch (IOException e) {
				// The first write failure stops the remaining files.
				throw new UncheckedIOException(e);
			}
		}
	}
}
