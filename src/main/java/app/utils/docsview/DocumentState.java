package app.utils.docsview;

/**
 * Which Document menu operations fit the view's selection. A read-only state allows viewing only.
 */
public final class DocumentState {
    private final boolean readOnly;
    /** Everything selected lies in one document. */
    boolean oneDocument;
    /** Whole documents of more than one are selected. */
    boolean severalDocuments;
    /** The selected node is a document or an embedded object. */
    boolean objectSelected;
    /** The selected node is an array. */
    boolean arraySelected;
    /** The selected node is a field of a document or object, other than the document's _id. */
    boolean fieldSelected;
    /** The selected node is an element of an array. */
    boolean elementSelected;
    /** A table cell is selected whose document lacks the column's field. */
    boolean emptyCellSelected;
    /** The table shows columns, so a field can be added to all documents as a column. */
    boolean tableMode;

    public DocumentState(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean canDeleteDocument() {
        return !readOnly && oneDocument;
    }

    public boolean canDeleteSelectedItems() {
        return !readOnly && severalDocuments;
    }

    public boolean canEditDocument() {
        return !readOnly && oneDocument;
    }

    public boolean canViewDocument() {
        return oneDocument;
    }

    public boolean canAddFieldValue() {
        return !readOnly && objectSelected;
    }

    public boolean canAddElement() {
        return !readOnly && arraySelected;
    }

    public boolean canAddColumn() {
        return !readOnly && tableMode && oneDocument;
    }

    public boolean canRemoveField() {
        return !readOnly && fieldSelected;
    }

    public boolean canRemoveElement() {
        return !readOnly && elementSelected;
    }

    public boolean canRenameField() {
        return !readOnly && fieldSelected;
    }

    public boolean canEditValue() {
        return !readOnly && (fieldSelected || elementSelected);
    }

    public boolean canAddValue() {
        return !readOnly && emptyCellSelected;
    }
}
