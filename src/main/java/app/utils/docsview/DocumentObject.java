package app.utils.docsview;

import t3.utils.docsview.tableview.TableColumn;

/**
 * Map key standing for a table column by its path, so that the states of columns rebuilt for the
 * same field are found again.
 */
final class DocumentObject {
    final ViewLevelPath path;

    DocumentObject(TableColumn column) {
        this.path = column.getPath();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DocumentObject && ((DocumentObject) obj).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
