package app.utils.docsview;

/**
 * What the documents view shows at the moment it was asked.
 */
public final class ViewState {
    private final ViewMode mode;

    ViewState(ViewMode mode) {
        this.mode = mode;
    }

    public boolean isTreeMode() {
        return mode == ViewMode.TREE;
    }

    public boolean isTableMode() {
        return mode == ViewMode.TABLE;
    }
}
