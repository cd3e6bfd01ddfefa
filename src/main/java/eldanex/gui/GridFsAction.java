package eldanex.gui;

import java.util.List;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.model.GridFSFile;

import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;

/**
 * Base of the GridFS menu actions: the bucket is the open GridFS view's, else the one whose files
 * or chunks collection is selected in the tree.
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

	/** The bucket's name and its database, or null when no bucket is at hand. */
	static Object[] bucketAt(AnalyticsHolder aWindow) {
		GridFsView view = GridFsView.of(aWindow);
		if (view != null) {
			return new Object[] { view.bucketName, view.database };
		}
		ConnectionTreeNode node = aWindow.getSelectedNode();
		String name = node == null || node.getKind() != Kind.COLLECTION ? null : GridFsView.bucketOf(node.getName());
		return name == null ? null : new Object[] { name, aWindow.getSelectedDatabase() };
	}

	String bucketName() {
		return (String) require(bucketAt(window()), "a GridFS bucket")[0];
	}

	MongoDatabase bucketDatabase() {
		return (MongoDatabase) require(bucketAt(window()), "a GridFS bucket")[1];
	}

	GridFSBucket bucket() {
		return GridFSBuckets.create(bucketDatabase(), bucketName());
	}
}
