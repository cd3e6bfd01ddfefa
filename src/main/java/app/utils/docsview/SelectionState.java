package app.utils.docsview;

/**
 * What is selected in the documents view, as the Edit menu needs it. A read-only state (a view
 * over a read-only collection, or no documents view at all) takes no pasted documents.
 */
public final class SelectionState {
    private final boolean readOnly;
    /** One field or array element. */
    boolean fieldSelected;
    /** Anything that can be copied as text. */
    boolean itemsSelected;
    /** Everything selected lies in one document. */
    boolean documentSelected;
    /** The selection spans several documents. */
    boolean documentsSelected;

    public SelectionState(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isFieldSelected() {
        return fieldSelected;
    }

    public boolean areItemsSelected() {
        return itemsSelected;
    }

    public boolean isDocumentSelected() {
        return documentSelected;
    }

    public boolean areDocumentsSelected() {
        return documentsSelected;
    }

    public boolean supportsPaste() {
        return !readOnly;
    }
}
