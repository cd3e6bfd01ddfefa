/*
 * Uploads files chosen in a multi-select dialog into the selected GridFS bucket, each stored under
 * its own file name. It then refreshes the GridFS view of the window, if one exists, and reports
 * the change.
 */
package eldanex.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

import com.mongodb.client.gridfs.GridFSBucket;

class AddFilesAction extends GridFsAction {

	AddFilesAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add Files");
	}

	@Override
	void run() {
		target();
		FileDialog dialog = new FileDialog(window().getShell(), SWT.OPEN | SWT.MULTI);
		if (dialog.open() != null) {
			List<Path> files = new ArrayList<>();
			for (String name : dialog.getFileNames()) {
				// getFileNames returns bare names, so each one is joined with the directory the
				// dialog was in.
				files.add(Paths.get(dialog.getFilterPath(), name));
			}
			upload(files);
		}
	}

	void upload(List<Path> someFiles) {
		GridFSBucket bucket = target().open();
		for (Path file : someFiles) {
			try (InputStream in = Files.newInputStream(file)) {
				// The stream is closed once the upload finishes, even if the upload fails.
				bucket.uploadFromStream(file.getFileName().toString(), in);
			} catch (IOException e) {
				// An unreadable file stops the loop; the files uploaded before it stay in the
				// bucket, and no refresh or change notice follows.
				throw new UncheckedIOException(e);
			}
		}
		GridFsView view = GridFsView.of(window());
		if (view != null) {
			view.refresh();
		}
		changed();
	}
}
