/*
 * Wraps the content of an existing RootDocument and records when the wrapper was built, so callers
 * can test its age. The child list reference is shared, not copied.
 */
package app.utils.document;

import java.util.Date;

public class ExpiringDocument extends RootDocument {
    private final Date createdAt;

    public ExpiringDocument(RootDocument doc) {
        super(doc.getName(), doc.getKeyName());
        root = doc.root;
        value = doc.value;
        changed = doc.changed;
        createdAt = new Date();

    }
    public Date getCreatedAt() {
        return createdAt;
    }
    /**
     * True once at least millis have passed; created 500 ms ago gives true for 500 and false for
     * 501.
     */
    public boolean isOlderThan(int millis) {
        long timeDiff = (new Date()).getTime() - createdAt.getTime();
        return timeDiff >= millis;
    }
}
