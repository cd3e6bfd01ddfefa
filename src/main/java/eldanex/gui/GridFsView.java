/*
 * Shows a GridFS bucket's files as a table in a tab, where menu actions can find it again. The
 * constructor builds the table, stores itself on the tab's composite under a class-name key, and
 * loads the rows. refresh reloads them from the bucket and keeps each GridFSFile as its row's
 * data. getSelectedFiles reads those objects back, and of finds the view from the selected tab.
 */
package eldanex.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.model.GridFSFile;

import t3.utils.widgets.tabs.Tab;

/**
 * The GridFS view: a tab listing a bucket's files. The GridFS menu's file items work on the files
 * selected in it.
 */
final class GridFsView {

	private static final String KEY = GridFsView.class.getName();

	final MongoDatabase database;
	final String bucketName;
	final GridFSBucket bucket;
	final Table table;

	GridFsView(Tab aTab, MongoDatabase aDatabase, String aBucketName) {
		database = aDatabase;
		bucketName = aBucketName;
		bucket = GridFSBuckets.create(aDatabase, aBucketName);
		table = new Table(aTab.getComposite(), SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		for (String column : new String[] { "Name", "Size", "Uploaded", "Id" }) {
			new TableColumn(table, SWT.NONE).setText(column);
		}
		// This must happen before of is called for this tab; otherwise that tab yields no view.
		aTab.getComposite().setData(KEY, this);
		refresh();
		aTab.getComposite().layout();
	}

	void refresh() {
		table.removeAll();
		for (GridFSFile file : bucket.find()) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(new String[] { file.getFilename(), String.valueOf(file.getLength()),
					String.valueOf(file.getUploadDate()), file.getId().isObjectId() ? file.getObjectId().toHexString() : String.valueOf(file.getId()) });
			// The file object travels with its row, so getSelectedFiles needs no second query.
			item.setData(file);
		}
		for (TableColumn column : table.getColumns()) {
			column.pack();
		}
	}

	List<GridFSFile> getSelectedFiles() {
		List<GridFSFile> files = new ArrayList<>();
		for (TableItem item : table.getSelection()) {
			files.add((GridFSFile) item.getData());
		}
		return files;
	}

	/** The GridFS view of the selected tab, or null. */
	static GridFsView of(AnalyticsHolder aWindow) {
		Tab tab = aWindow.getTabWindow().getTabFolder().getSelectedTab();
		// A disposed tab, or one with nothing stored under the key, yields null.
		return tab == null || tab.isDisposed() ? null : (GridFsView) tab.getComposite().getData(KEY);
	}

	/** The bucket whose files or chunks collection this is, or null. */
	static String bucketOf(String aCollection) {
		// For example, "photos.files" gives "photos" and "a.b.chunks" gives "a.b". A bare "files"
		// or "x.other" gives null, because text must come before the suffix.
		return aCollection.matches(".+\\.(files|chunks)") ? aCollection.substring(0, aCollection.lastIndexOf('.')) : null;
	}
}
