package t3.utils.docsview.tableview;

import app.utils.docsview.ViewLevelPath;

/**
 * A column of the documents table: the field it shows, by its full path from the document.
 */
public final class TableColumn {
    private final ViewLevelPath path;

    public TableColumn(ViewLevelPath path) {
        this.path = path;
    }

    public ViewLevelPath getPath() {
        return path;
    }
}
