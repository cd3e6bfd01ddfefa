package app.utils.docsview;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import org.bson.Document;
import org.bson.conversions.Bson;

import t3.utils.QueryResult;
import t3.utils.query.callbacks.QueryCallback;

/**
 * Runs the finds of one collection, each on a thread of its own, and hands the documents read to
 * the callback as document trees.
 */
final class QueryHolder {
    private final MongoCollection<Document> collection;

    QueryHolder(MongoCollection<Document> collection) {
        this.collection = collection;
    }

    /**
     * A null sort keeps the server's order. Aborting the returned result stops reading at the next
     * document.
     */
    QueryResult run(Bson filter, Bson sort, int limit, QueryCallback callback) {
        QueryResult result = new QueryResult();
        Thread thread = new Thread(() -> {
            try (MongoCursor<Document> cursor = collection.find(filter).sort(sort).limit(limit).iterator()) {
                while (!result.isAborted() && cursor.hasNext()) {
                    result.getDocuments().add(DocumentTrees.fromBson(cursor.next(), result.getDocuments().size()));
                }
            } catch (RuntimeException e) {
                if (!result.isAborted()) {
                    callback.onError(result, e);
                    return;
                }
            }
            if (result.isAborted()) {
                callback.onAborted(result);
            } else {
                callback.onResult(result);
            }
        }, "Query " + collection.getNamespace());
        thread.setDaemon(true);
        thread.start();
        return result;
    }
}
