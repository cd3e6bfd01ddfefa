/*
 * The three ways the documents view can show its documents.
 */
package app.utils.docsview;

public enum ViewMode {
    TREE, TABLE, JSON
}
