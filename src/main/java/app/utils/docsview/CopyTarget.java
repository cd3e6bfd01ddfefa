package app.utils.docsview;

/**
 * What of the selected field goes to the clipboard.
 */
public enum CopyTarget {
    VALUE, FIELD, FIELD_PATH
}
