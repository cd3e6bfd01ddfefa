package app.utils.docsview;

/**
 * The table column the rows are ordered by, and the direction.
 */
public final class SortState {
    public final ViewLevelPath column;
    public final boolean ascending;

    public SortState(ViewLevelPath column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }
}
