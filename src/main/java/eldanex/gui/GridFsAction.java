package eldanex.gui;

import java.util.List;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.model.GridFSFile;

import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;

/**
 * Base of the GridFS menu actions: the bucket is the one whose files or chunks collection is
 * selected in the tree, else, with no collection selected, the open GridFS view's; the files are
 * the view's.
 */
abstract class GridFsAction extends DataAction {

	GridFsAction(MainMenuBuilder aBuilder, String aTitle) {
		super(aBuilder, aTitle);
	}

	GridFsView view() {
		return require(GridFsView.of(window()), "a file in the GridFS view");
	}

	List<GridFSFile> files() {
		List<GridFSFile> files = view().getSelectedFiles();
		return require(files.isEmpty() ? null : files, "a file in the GridFS view");
	}

	/** A bucket's name and the database that holds it. */
	record Bucket(String name, MongoDatabase database) {
		GridFSBucket open() {
			return GridFSBuckets.create(database, name);
		}
	}

	/** The bucket at hand, or null when there is none. */
	static Bucket bucketAt(AnalyticsHolder aWindow) {
		ConnectionTreeNode node = aWindow.getSelectedNode();
		if (node != null && node.getKind() == Kind.COLLECTION) {
			String name = GridFsView.bucketOf(node.getName());
			return name == null ? null : new Bucket(name, aWindow.getSelectedDatabase());
		}
		GridFsView view = GridFsView.of(aWindow);
		return view == null ? null : new Bucket(view.bucketName, view.database);
	}

	Bucket target() {
		return require(bucketAt(window()), "a GridFS bucket");
	}
}
