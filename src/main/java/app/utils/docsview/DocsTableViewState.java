/*
 * Holds the persisted layout of a documents table: the sort state plus, per column, a width, a
 * hidden flag, an optional display index and, per table level path, an optional
 * expand-embedded-fields override. The getters and setters create column entries lazily through
 * ConcurrentHashMap.compute, so merely reading a column's width records a default entry for it;
 * such entries still count as empty. State round-trips through the shared XStream serializer,
 * whose converter and alias registerConverters installs, and copy relies on that round trip.
 */
package app.utils.docsview;

import com.thoughtworks.xstream.XStream;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import t3.utils.DefaultCheckable;
import t3.utils.docsview.tableview.TableColumn;
import t3.utils.docsview.tableview.TableLevel;
import t3.utils.helpers.FutureUtils;
import t3.utils.Xml;
import t3.utils.settings.AppSettings;

public final class DocsTableViewState implements Persistable {
    /**
     * Keyed by a DocumentObject wrapping the column; applyColumnIndexes and getColumnIndexes
     * identify entries by the key's path string instead.
     */
    final ConcurrentHashMap<DocumentObject, ColumnState> columnStates;

    public SortState sortState;

    /**
     * Width given to new column entries and restored by resetColumnWidths and restoreZeroWidths;
     * it is also the baseline that ColumnState.isDefault compares against.
     */
    public final transient int defaultColumnWidth;
    public final transient int defaultRowHeight;

    public DocsTableViewState(int defaultColumnWidth, int defaultRowHeight) {
        this.columnStates = new ConcurrentHashMap<>();

        this.defaultColumnWidth = defaultColumnWidth;
        this.defaultRowHeight = defaultRowHeight;

        this.sortState = null;
    }

    public DocsTableViewState() {
        this(FutureUtils.scaled(125), FutureUtils.scaled(10));
    }

    public static void registerConverters(XStream serializer) {
        serializer.registerConverter(new DocsTableViewStateConverter());
        serializer.aliasType("DocsTableViewState", DocsTableViewState.class);
    }

    public void setSortState(SortState sortState) {
        this.sortState = sortState;
    }

    public SortState getSortState() {
        return sortState;
    }

    public void resetColumnWidths() {
        for (ColumnState columnState : columnStates.values()) {
            columnState.width = defaultColumnWidth;
        }
    }

    public void showAllColumns() {
        for (ColumnState columnState : columnStates.values()) {
            columnState.isHidden = false;
        }
    }

    public void restoreZeroWidths() {
        for (ColumnState columnState : columnStates.values()) {
            if(columnState.width == 0)
                columnState.width = defaultColumnWidth;
        }
    }

    public static DocsTableViewState deserialize(String serialized) {
        try {
            return (DocsTableViewState) Xml.serializer().fromXML(serialized);
        } catch (Exception e) {
            // Any parse or cast failure yields a fresh default state instead of an exception, so
            // an unreadable stored value resets the layout.
            return new DocsTableViewState();
        }
    }

    @Override
    public String toXml() {
        return Xml.serializer().toXML(this);
    }

    @Override
    public boolean isEmpty() {
        // Also true when the map has no entries; default entries created by plain reads do not
        // make the state non-empty.
        return sortState == null && columnStates.values().stream().allMatch(ColumnState::isDefault);
    }

    public void clear() {
        this.sortState = null;
        this.columnStates.clear();
    }

    public DocsTableViewState copy() {
        // Deep copy made by serializing and parsing back; if that round trip fails, the copy is a
        // default, empty state.
        return deserialize(toXml());
    }

    private LevelState getLevelState(TableLevel level, TableColumn column) {
        return getColumnState(column).levelStates.compute(level.getPath(), (path, levelState) -> levelState != null ? levelState : new LevelState());
    }

    private ColumnState getColumnState(TableColumn column) {
        // compute returns the existing entry or atomically inserts one with the default width, so
        // concurrent first accesses to a column share one ColumnState.
        return columnStates.compute(new DocumentObject(column), (col, columnState) -> columnState != null ? columnState : new ColumnState(defaultColumnWidth));
    }

    public int getWidth(TableColumn column) {
        return getColumnState(column).width;
    }

    public void setWidth(TableColumn column, int width) {
        getColumnState(column).width = width;
    }

    public boolean isHidden(TableColumn column) {
        return getColumnState(column).isHidden;
    }

    public void showColumn(TableColumn column) {
        getColumnState(column).isHidden = false;
    }

    public void hideColumn(TableColumn column) {
        getColumnState(column).isHidden = true;
    }

    public void resetExpandEmbeddedFields() {
        for (ColumnState columnState : columnStates.values()) {
            for (LevelState levelState : columnState.levelStates.values()) {
                levelState.expandEmbeddedFields = null;
            }
        }
    }

    public void setExpandEmbeddedFields(TableLevel level, TableColumn column, boolean value) {
        getLevelState(level, column).expandEmbeddedFields = value;
    }

    public boolean getExpandEmbeddedFields(TableLevel level, TableColumn column) {
        return getLevelState(level, column).getExpandEmbeddedFields();
    }

    public void applyColumnIndexes(Map<String, Integer> indices) {
        // Only columns already tracked are updated: a tracked column missing from the map has its
        // index cleared to null, and map entries for untracked columns are ignored.
        columnStates.forEach((column, columnState) -> columnState.columnIndex = indices.getOrDefault(column.path.toPathString(null), null));
    }

    public Map<String, Integer> getColumnIndexes() {
        // Inverse of applyColumnIndexes, skipping columns without an index; if two keys print the
        // same path string, the first one encountered wins.
        return columnStates.entrySet().stream().filter(entry -> Objects.nonNull(entry.getValue().columnIndex)).collect(Collectors.toMap(entry -> entry.getKey().path.toPathString(null), entry -> entry.getValue().columnIndex, (first, second) -> first));
    }

    static class ColumnState implements DefaultCheckable {
        public final transient int defaultColumnWidth;

        public int width;
        public boolean isHidden;

        final ConcurrentHashMap<ViewLevelPath, LevelState> levelStates;
        Integer columnIndex;
        public ColumnState(int defaultColumnWidth) {
            this.levelStates = new ConcurrentHashMap<>();

            this.defaultColumnWidth = defaultColumnWidth;
            this.width = defaultColumnWidth;
            this.columnIndex = null;
        }

        /**
         * A column is default only if its width equals the default it was created with, it is
         * visible, it has no index and every level override is unset.
         */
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
            return levelStates.values().stream().allMatch(LevelState::isDefault);
        }

        public void setColumnIndex(int columnIndex) {
            this.columnIndex = columnIndex;
        }
    }

    static class LevelState implements DefaultCheckable {
        /**
         * Null means no override; getExpandEmbeddedFields then reads the app-wide default on each
         * call, so later changes to that setting take effect.
         */
        public Boolean expandEmbeddedFields;

        public LevelState() {
            this.expandEmbeddedFields = null;
        }

        public boolean getExpandEmbeddedFields() {
            return this.expandEmbeddedFields == null ? AppSettings.instance().getDefaultExpandEmbedded() : this.expandEmbeddedFields;
        }

        public boolean isDefault() {
            return expandEmbeddedFields == null;
        }
    }
}
