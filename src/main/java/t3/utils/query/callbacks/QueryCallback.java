package t3.utils.query.callbacks;

import t3.utils.QueryResult;

/**
 * Outcome of a query run off the UI thread; exactly one method is called per run, on the query's
 * thread.
 */
public interface QueryCallback {
    void onResult(QueryResult result);

    void onAborted(QueryResult result);

    void onError(QueryResult result, Throwable throwable);
}
