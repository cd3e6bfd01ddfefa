package t3.utils.docsview.tableview;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.utils.docsview.DocsTableViewState;
import app.utils.docsview.PathElement;
import app.utils.docsview.SortState;
import app.utils.docsview.ViewLevelPath;
import app.utils.document.CompositeDocumentNode;
import app.utils.document.DocumentNode;
import app.utils.document.ObjectNode;
import t3.utils.settings.AppSettings;

/**
 * One level of the documents table: the documents of the collection, or the values of a field
 * stepped into. Object rows show their fields as columns; an embedded document or array shows as
 * one column unless expanded into its own fields.
 */
public class TableLevel {
    /** Missing values first, numbers by value, other values of one class by their order. */
    private static final Comparator<DocumentNode> VALUE_ORDER = (a, b) -> {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Object x = a.getValue();
        Object y = b.getValue();
        if (x instanceof Number && y instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof Comparable && y != null && x.getClass() == y.getClass()) {
            return ((Comparable) x).compareTo(y);
        }
        int byType = String.valueOf(x == null ? null : x.getClass().getName()).compareTo(String.valueOf(y == null ? null : y.getClass().getName()));
        return byType != 0 ? byType : a.toString().compareTo(b.toString());
    };

    private final ViewLevelPath path;
    private final List<? extends DocumentNode> rows;
    private final DocsTableViewState viewState;
    /** Levels below the secondary one follow the tertiary setting as a whole. */
    private final boolean tertiary;
    private final Runnable redraw;
    private SortState sortState;
    private List<TableColumn> columns = new ArrayList<>();
    private List<DocumentNode> sortedRows = new ArrayList<>();
    /** Paths of the embedded documents and arrays met by the last update, expanded or not. */
    private final Set<ViewLevelPath> embedded = new LinkedHashSet<>();

    public TableLevel(ViewLevelPath path, List<? extends DocumentNode> rows, DocsTableViewState viewState, boolean tertiary, Runnable redraw) {
        this.path = path;
        this.rows = rows;
        this.viewState = viewState;
        this.tertiary = tertiary;
        this.redraw = redraw;
        // The documents level keeps its order between sessions.
        if (path.isEmpty()) {
            sortState = viewState.getSortState();
        }
    }

    public ViewLevelPath getPath() {
        return path;
    }

    public List<DocumentNode> getRows() {
        return sortedRows;
    }

    public List<TableColumn> getColumns() {
        return columns;
    }

    public SortState getSortState() {
        return sortState;
    }

    public void setSortState(SortState sortState) {
        this.sortState = sortState;
        if (path.isEmpty()) {
            viewState.setSortState(sortState);
        }
        refresh();
    }

    /**
     * Sets the flag on every embedded column of this level, and on those that the expansion
     * brings to light, down to the leaves.
     */
    public void setExpandEmbedded(boolean expand) {
        Set<ViewLevelPath> done = new HashSet<>();
        update();
        while (!done.containsAll(embedded)) {
            for (ViewLevelPath column : new ArrayList<>(embedded)) {
                if (done.add(column)) {
                    viewState.setExpandEmbeddedFields(this, new TableColumn(column), expand);
                }
            }
            update();
        }
    }

    public void refresh() {
        redraw.run();
    }

    public boolean isExpanded(TableColumn column) {
        return tertiary ? AppSettings.instance().getTertiarySetting().isEnabled() : viewState.getExpandEmbeddedFields(this, column);
    }

    /**
     * Works out the columns and the row order again from the rows and the states.
     */
    public void update() {
        Set<ViewLevelPath> paths = new LinkedHashSet<>();
        embedded.clear();
        for (DocumentNode row : rows) {
            if (row instanceof ObjectNode) {
                addColumns(row, path, paths);
            } else {
                paths.add(path);
            }
        }
        List<TableColumn> newColumns = new ArrayList<>();
        for (ViewLevelPath columnPath : paths) {
            newColumns.add(new TableColumn(columnPath));
        }
        columns = newColumns;
        List<DocumentNode> ordered = new ArrayList<>(rows);
        if (sortState != null) {
            Comparator<DocumentNode> order = Comparator.comparing(row -> valueAt(row, sortState.column), VALUE_ORDER);
            ordered.sort(sortState.ascending ? order : order.reversed());
        }
        sortedRows = ordered;
    }

    private void addColumns(DocumentNode node, ViewLevelPath nodePath, Set<ViewLevelPath> paths) {
        for (DocumentNode child : node.getChildList()) {
            ViewLevelPath childPath = ViewLevelPath.child(nodePath, child.getName());
            if (child instanceof CompositeDocumentNode && !child.getChildList().isEmpty()) {
                embedded.add(childPath);
                if (isExpanded(new TableColumn(childPath))) {
                    addColumns(child, childPath, paths);
                    continue;
                }
            }
            paths.add(childPath);
        }
    }

    /**
     * The nodes the rows hold under the column's path, leaving out rows that lack it.
     */
    public List<DocumentNode> valuesAt(List<? extends DocumentNode> someRows, TableColumn column) {
        List<DocumentNode> values = new ArrayList<>();
        for (DocumentNode row : someRows) {
            DocumentNode value = valueAt(row, column);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * The node a row holds under the column's path, or null when the row lacks it.
     */
    public DocumentNode valueAt(DocumentNode row, TableColumn column) {
        return valueAt(row, column.getPath());
    }

    private DocumentNode valueAt(DocumentNode row, ViewLevelPath columnPath) {
        // The column's names below this level, read in place: this runs for every painted cell
        List<PathElement> elements = columnPath.getElements();
        List<String> names = new ArrayList<>();
        for (PathElement element : elements.subList(Math.min(path.size(), elements.size()), elements.size())) {
            names.add(element.name);
        }
        return row.resolvePath(names);
    }
}
