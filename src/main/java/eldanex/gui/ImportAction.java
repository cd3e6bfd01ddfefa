/*
 * Reads chosen JSON files and inserts their documents into the selected database. run takes the
 * target from the tree selection and the files from a multi-select dialog. importFile parses and
 * inserts each file, and changed is called once after all files are done.
 */
package eldanex.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

import com.mongodb.client.MongoDatabase;

import t3.utils.connman.ConnectionTreeNode.Kind;

/**
 * Imports JSON files as Export writes them (one document per line; a JSON array is read too):
 * into the selected collection, or on a database each file into the collection named after it.
 */
class ImportAction extends DataAction {

	ImportAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Import");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		// Without a selected collection this is null, and each file's name decides its collection.
		String collection = node().getKind() == Kind.COLLECTION ? node().getName() : null;
		FileDialog dialog = new FileDialog(window().getShell(), SWT.OPEN | SWT.MULTI);
		dialog.setFilterExtensions(new String[] { "*.json", "*" });
		if (dialog.open() == null) {
			return;
		}
		for (String file : dialog.getFileNames()) {
			Path path = Paths.get(dialog.getFilterPath(), file);
			// For example, orders.json goes into collection orders, and a file name without the
			// .json ending is used whole.
			importFile(path, database, collection != null ? collection : file.replaceFirst("\\.json$", ""));
		}
		changed();
	}

	static void importFile(Path aPath, MongoDatabase aDatabase, String aCollection) {
		String text;
		try {
			text = Files.readString(aPath, StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		List<Document> documents = new ArrayList<>();
		// A leading bracket means the file is one JSON array, parsed whole; otherwise each
		// non-blank line is parsed as a document.
		if (text.startsWith("[")) {
			documents.addAll((List<Document>) FormDialog.parse(text));
		} else {
			for (String line : text.split("\\R")) {
				if (!line.isBlank()) {
					documents.add(Document.parse(line));
				}
			}
		}
		// insertMany rejects an empty list, so an empty file inserts nothing.
		if (!documents.isEmpty()) {
			aDatabase.getCollection(aCollection).insertMany(documents);
		}
	}
}
