/*
 * Relays the outcome of one asynchronous document query to a two-argument callback on the UI
 * thread: (first document, null) on success, and (null, error) on an empty result, an abort or a
 * failure.
 */
package app.utils.docsview;

import java.util.function.BiConsumer;

import t3.utils.QueryResult;
import t3.utils.query.callbacks.QueryCallback;

class AsyncQueryResultHandler implements QueryCallback {
        private final QueryHolder holder;
        private final UiTarget uiTarget;
        private final RequestToken token;
        private final BiConsumer callback;

        AsyncQueryResultHandler(QueryHolder holder, UiTarget uiTarget, RequestToken token, BiConsumer callback) {
            this.holder = holder;
            this.uiTarget = uiTarget;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public void onResult(QueryResult result) {
            uiTarget.asyncExecOnUiThread(() -> {
                // The check runs inside the deferred task, so a request that is superseded even
                // after its result arrived is dropped without calling back.
                if (!uiTarget.isCurrent(token)) return;

                // An empty result counts as not found; otherwise the result is bound to this
                // request's token and only document 0 is passed on.
                if (result.getDocuments().isEmpty()) {
                    callback.accept(null, new Exception("Document wasn't found."));
                } else {
                    result.bind(this.token);
                    callback.accept(result.getDocuments().getDocument(0), null);
                }
            });
        }

        @Override
        public void onAborted(QueryResult result) {
            uiTarget.asyncExecOnUiThread(() -> {
                if (!uiTarget.isCurrent(token)) return;

                callback.accept(null, new Exception("Query aborted"));
            });
        }

        @Override
        public void onError(QueryResult result, Throwable throwable) {
            uiTarget.asyncExecOnUiThread(() -> {
                if (!uiTarget.isCurrent(token)) return;

                callback.accept(null, throwable);
            });
        }
    }
