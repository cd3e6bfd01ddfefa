package app.utils.docsview;

import java.util.concurrent.ConcurrentHashMap;

import t3.utils.DefaultCheckable;

/**
 * Width, visibility, optional position and per-level flags of one column.
 */
class DocsTableViewState$ColumnState implements DefaultCheckable {
    public final transient int defaultColumnWidth;

    public int width;
    public boolean isHidden;

    final ConcurrentHashMap<ViewLevelPath, DocsTableViewState$LevelState> levelStates;
    /**
     * Null means no explicit position was set.
     */
    Integer columnIndex;
    public DocsTableViewState$ColumnState(int defaultColumnWidth) {
        this.levelStates = new ConcurrentHashMap<>();

        this.defaultColumnWidth = defaultColumnWidth;
        this.width = defaultColumnWidth;
        this.columnIndex = null;
    }

    public boolean isDefault() {
        if (width != defaultColumnWidth) {
            return false;
        }
        if (isHidden) {
            return false;
        }
        if (columnIndex != null) {
            return false;
        }
        // Any changed width, hidden flag, explicit index or explicit level flag makes the column
        // non-default.
        return levelStates.values().stream().allMatch(DocsTableViewState$LevelState::isDefault);
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }
}
