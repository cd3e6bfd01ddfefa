/*
 * Tests that the handler passes the first document found, or an error, to its callback, and drops
 * every answer once its request is no longer current. A fake UiTarget runs posted work at once and
 * reports the shared current flag as the request's state. Each callback call is recorded in calls
 * as a document/error pair.
 */
package app.utils.docsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.utils.document.RootDocument;
import t3.utils.QueryResult;

public class AsyncQueryResultHandlerTest {
    private final List<Object[]> calls = new ArrayList<>();
    private boolean current = true;

    private AsyncQueryResultHandler handler() {
        UiTarget target = new UiTarget() {
            @Override
            public void asyncExecOnUiThread(Runnable runnable) {
                // Runs the posted work synchronously, so the callback has already run when
                // onResult returns.
                runnable.run();
            }

            @Override
            public boolean isCurrent(RequestToken token) {
                return current;
            }
        };
        // Each callback call adds one [document, error] array, so tests read index 0 for the
        // document and index 1 for the error.
        return new AsyncQueryResultHandler(null, target, new RequestToken(), (document, error) -> calls.add(new Object[] { document, error }));
    }

    @Test
    public void handsOverTheFirstDocumentFound() {
        QueryResult result = new QueryResult();
        RootDocument first = new RootDocument("a", "_id");
        result.getDocuments().add(first);
        result.getDocuments().add(new RootDocument("b", "_id"));
        handler().onResult(result);
        assertEquals(1, calls.size());
        assertSame(first, calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
    }

    @Test
    public void reportsAnEmptyResultAsNotFound() {
        handler().onResult(new QueryResult());
        assertNull(calls.get(0)[0]);
        // An empty result is reported as an error with this message, not as a null document
        // without an error.
        assertEquals("Document wasn't found.", ((Throwable) calls.get(0)[1]).getMessage());
    }

    @Test
    public void reportsAbortAndErrors() {
        handler().onAborted(new QueryResult());
        assertEquals("Query aborted", ((Throwable) calls.get(0)[1]).getMessage());
        IllegalStateException failure = new IllegalStateException("down");
        handler().onError(new QueryResult(), failure);
        assertNull(calls.get(1)[0]);
        assertSame(failure, calls.get(1)[1]);
    }

    @Test
    public void dropsAnswersToSupersededRequests() {
        // With the request reported as superseded, none of the three outcomes may reach the
        // callback.
        current = false;
        QueryResult result = new QueryResult();
        result.getDocuments().add(new RootDocument());
        AsyncQueryResultHandler handler = handler();
        handler.onResult(result);
        handler.onAborted(result);
        handler.onError(result, new Exception());
        assertEquals(0, calls.size());
    }
}
