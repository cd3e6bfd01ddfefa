package app.utils.docsview;

/**
 * The documents view as the main menu reaches it; DocsView is the view itself.
 */
public interface DocumentsView {
    void openSelection();

    SelectionState getSelectionState();

    boolean canPaste();

    boolean hasTextSelection();

    ViewState getViewState();

    void refresh();

    void apply(boolean all);

    void setViewMode(ViewMode mode);

    boolean isTreeView();

    boolean isTableView();

    boolean isJsonView();
}
