/*
 * Keeps the SQL import tab's units and carries out the user's actions on them: adding units from
 * chosen tables or a typed query, editing them in dialogs and removing them. A new unit gets one
 * field per source column, read through getColumns, which asks the source only once per table or
 * query and caches the answer. Each action changes the shared units list, refreshes the viewer and
 * then calls the change listeners. The view assigns viewer after construction, and every action
 * needs it because they refresh it and take their shell from it.
 */
package eldanex.gui.view;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

import com.mongodb.client.MongoClient;

import t3.sqlnosql.SqlSource;
import t3.sqlnosql.SqlTypeMapper;
import t3.sqlnosql.column.ColumnInfo;
import t3.utils.PatternMatcher;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.CustomSqlDataset;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.DatasetModel;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.FullTableDataset;
import t3.utils.dataset.NameSanitizer;
import t3.utils.dataset.ObjectNode;

/**
 * The import units of one SQL import tab and what the user does with them: the units read from
 * the source connection and are written through the target client.
 */
class ImportUnitController {

    final ImportUnitView view;
    /**
     * Each operation opens its own connection through open() and closes it in a try-with-resources
     * block.
     */
    SqlSource sourceConnection;
    final MongoClient targetClient;
    final String targetDatabase;
    /**
     * The view passes this list itself to its table as input, so changes show after
     * viewer.refresh(); JobRunner also reads it to find included units.
     */
    final List<DataNode> units = new ArrayList<>();
    /**
     * Null until the view assigns it, which happens before the view wires up any action.
     */
    TableViewer viewer;
    final JobRunner jobRunner = new JobRunner(this);
    /**
     * fireChanged runs these in the order they were added; the view registers the method that
     * updates its status and run button.
     */
    private final List<Runnable> changeListeners = new ArrayList<>();
    /**
     * Columns by the statement that reads them, so dialogs ask the source once per dataset.
     */
    private final Map<String, List<ColumnInfo>> columns = new HashMap<>();

    ImportUnitController(ImportUnitView view, SqlSource sourceConnection, MongoClient targetClient, String targetDatabase) {
        this.view = view;
        this.sourceConnection = sourceConnection;
        this.targetClient = targetClient;
        this.targetDatabase = targetDatabase;
    }

    /**
     * Each selected element can be cast because the viewer's input holds only DataNode objects; an
     * empty selection gives an empty list.
     */
    List<DataNode> getSelectedUnits() {
        List<DataNode> selected = new ArrayList<>();
        for (Object element : viewer.getStructuredSelection().toList())
            selected.add((DataNode) element);
        return selected;
    }

    void addUnitsFromTable() {
        // The connection stays open while the dialog is shown, and addUnit opens a second one for
        // each chosen table to read its key.
        try (Connection connection = sourceConnection.open()) {
            ListChoiceDialog dialog = new ListChoiceDialog(getShell(), "Add Import Units",
                "Tables of " + sourceConnection.getName() + " to import:", sourceConnection.listTables(connection), true);
            if (dialog.open() != Window.OK)
                return;
            for (String table : dialog.selected)
                addUnit(new FullTableDataset(table, table));
        } catch (SQLException e) {
            showError(e);
        }
    }

    void addUnitsFromQuery() {
        QueryUnitDialog dialog = new QueryUnitDialog(getShell());
        if (dialog.open() != Window.OK)
            return;
        try {
            // A query unit never looks up a key, so none of its columns becomes _id.
            addUnit(new CustomSqlDataset(dialog.name, dialog.query));
        } catch (SQLException e) {
            showError(e);
        }
    }

    /**
     * Adds a unit that maps every column of the dataset to a field of the same name; a table's
     * single-column primary key becomes _id.
     */
    DataNode addUnit(Dataset dataset) throws SQLException {
        DatasetModel model = new DatasetModel(dataset);
        // Stays null for datasets that are not full tables; because no column name equals null,
        // mapColumns then gives every column an ordinary field name.
        String key = null;
        if (dataset instanceof FullTableDataset) {
            try (Connection connection = sourceConnection.open()) {
                key = sourceConnection.getPrimaryKeyColumn(connection, ((FullTableDataset) dataset).getTableName());
            }
        }
        mapColumns(model.getRootNode(), dataset, key);
        DataNode unit = new DataNode(model, targetDatabase, NameSanitizer.toSafeName(dataset.getName()));
        // The unit goes into the list before the refresh and the listeners run, so the status they
        // compute already counts it.
        units.add(unit);
        viewer.refresh();
        fireChanged();
        return unit;
    }

    /**
     * Adds a field for each column of the dataset to the object; the key column, if any, becomes _id.
     */
    void mapColumns(ObjectNode target, Dataset dataset, String keyColumn) throws SQLException {
        for (ColumnInfo column : getColumns(dataset)) {
            // The key column takes _id without a uniqueness check. Other names are made unique
            // against the keys already in the object, so put never overwrites an earlier field.
            String name = column.getName().equals(keyColumn) ? "_id" : NameSanitizer.toUniqueName(column.getName(), target.getKeys());
            target.put(name, new FieldNode(new ColumnRef(dataset.getName(), column.getName()),
                SqlTypeMapper.toFieldType(column, SqlTypeMapper.DEFAULT_OPTIONS).getDescription()));
        }
    }

    List<ColumnInfo> getColumns(Dataset dataset) throws SQLException {
        // The cache key is the table name or the query text with a prefix, so a table and a query
        // with the same text do not share an entry; for example, table orders gives "table
        // orders".
        String key = dataset instanceof FullTableDataset ? "table " + ((FullTableDataset) dataset).getTableName()
            : dataset instanceof CustomSqlDataset ? "query " + ((CustomSqlDataset) dataset).getQuery() : "none";
        List<ColumnInfo> result = columns.get(key);
        // On a miss the columns come from a new connection. If the lookup throws, nothing is
        // stored and the next call tries again. Entries are never removed here.
        if (result == null) {
            try (Connection connection = sourceConnection.open()) {
                result = sourceConnection.getColumns(connection, dataset);
            }
            columns.put(key, result);
        }
        return result;
    }

    void editSelected() {
        // The dialog's result is ignored because the dialog changes the units' models directly, so
        // the refresh and the listeners run however it was closed.
        new MappingDialog(getShell(), this, getSelectedUnits()).open();
        viewer.refresh();
        fireChanged();
    }

    void bulkEditSelected() {
        try {
            // The units are refreshed only when the dialog closes with OK; an SQLException from
            // building or opening it is reported and leaves the list as it was.
            if (new BulkEditDialog(getShell(), this, getSelectedUnits()).open() != Window.OK)
                return;
        } catch (SQLException e) {
            showError(e);
            return;
        }
        viewer.refresh();
        fireChanged();
    }

    void removeSelected() {
        // The selection holds the same objects as the list, so removeAll takes out exactly the
        // selected units.
        units.removeAll(getSelectedUnits());
        viewer.refresh();
        fireChanged();
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void fireChanged() {
        changeListeners.forEach(Runnable::run);
    }

    /**
     * The tab's run action: runs every unit included in the job.
     */
    void onActionSelected() {
        jobRunner.runIncluded();
    }

    Shell getShell() {
        return viewer.getControl().getShell();
    }

    void showError(Exception e) {
        MessageDialog.openError(getShell(), "SQL Import", PatternMatcher.toSingleLine(String.valueOf(e.getMessage())));
    }
}
