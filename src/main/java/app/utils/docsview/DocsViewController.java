package app.utils.docsview;

import java.util.ArrayList;
import java.util.List;

import app.utils.document.ArrayNode;
import app.utils.document.DocumentNode;
import app.utils.document.RootDocument;
import t3.utils.docsview.tableview.TableLevel;

/**
 * The levels of a documents view: the primary level holds the collection's documents, each step
 * into a field adds a level (the secondary, then tertiary ones) with that field's values.
 */
final class DocsViewController {
    private final DocsView view;
    final DocsTableViewState viewState;
    private final ExportSettings exportSettings = new ExportSettings();
    private final List<TableLevel> levels = new ArrayList<>();
    private List<RootDocument> documents = new ArrayList<>();

    DocsViewController(DocsView view, DocsTableViewState viewState) {
        this.view = view;
        this.viewState = viewState;
        showDocuments(documents);
    }

    TableLevel primaryLevel() {
        return levels.get(0);
    }

    TableLevel secondaryLevel() {
        return levels.get(1);
    }

    TableLevel currentLevel() {
        return levels.get(levels.size() - 1);
    }

    int depth() {
        return levels.size();
    }

    ExportSettings exportSettings() {
        return exportSettings;
    }

    ViewLevelPath currentPath() {
        return currentLevel().getPath();
    }

    /**
     * New query results replace all levels.
     */
    void showDocuments(List<RootDocument> documents) {
        this.documents = documents;
        levels.clear();
        levels.add(new TableLevel(ViewLevelPath.empty(), documents, viewState, false, view::refreshView));
    }

    /**
     * Steps into a field: its values become the rows of a new level, the elements of an array
     * each a row of their own.
     */
    void stepInto(ViewLevelPath path, List<DocumentNode> values) {
        List<DocumentNode> rows = new ArrayList<>();
        for (DocumentNode value : values) {
            if (value instanceof ArrayNode) {
                rows.addAll(((ArrayNode) value).getElements());
            } else {
                rows.add(value);
            }
        }
        levels.add(new TableLevel(path, rows, viewState, levels.size() >= 2, view::refreshView));
    }

    boolean stepOut() {
        if (levels.size() < 2) {
            return false;
        }
        levels.remove(levels.size() - 1);
        return true;
    }

    /**
     * Puts a document read again from the server in place of the one shown; the deeper levels
     * keep the values they were opened with.
     */
    void replaceDocument(RootDocument shown, RootDocument fresh) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i) == shown) {
                fresh.setName(shown.getName());
                documents.set(i, fresh);
            }
        }
    }
}
