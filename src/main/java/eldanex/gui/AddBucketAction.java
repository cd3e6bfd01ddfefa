package eldanex.gui;

import org.bson.Document;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.IndexOptions;

/**
 * A bucket is its files and chunks collections with the indexes the GridFS driver would make on
 * the first upload, so that an empty bucket shows in the tree.
 */
class AddBucketAction extends DataAction {

	AddBucketAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Add GridFS Bucket");
	}

	@Override
	void run() {
		MongoDatabase database = database();
		String[] values = form().text("Bucket name:", "fs").ask();
		if (values != null) {
			database.getCollection(values[0] + ".files").createIndex(new Document("filename", 1).append("uploadDate", 1));
			database.getCollection(values[0] + ".chunks").createIndex(new Document("files_id", 1).append("n", 1),
					new IndexOptions().unique(true));
			changed();
		}
	}
}
