package t3.utils;

import java.util.ArrayList;

import app.utils.document.RootDocument;

/**
 * Documents read by one query run. abort() asks the run to stop; documents read until then stay.
 */
public class QueryResult {
    private final Documents documents = new Documents();
    private volatile boolean aborted;
    private Object token;

    public Documents getDocuments() {
        return documents;
    }

    public void abort() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    /**
     * Marks the result as the answer to the request the token stands for.
     */
    public void bind(Object token) {
        this.token = token;
    }

    public static class Documents extends ArrayList<RootDocument> {
        public RootDocument getDocument(int index) {
            return get(index);
        }
    }
}
