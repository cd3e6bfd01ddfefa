/*
 * Edits the mapping models of the chosen units in place. A tree of the units sits above a table of
 * join columns, split by a sash. Selecting a nested table in the tree shows its join conditions in
 * the table, and each button or table edit changes a model directly and then calls tree.changed.
 * Adding a joined table reads the source's tables and columns through the controller's connection
 * and column cache. Because changes are not deferred, the dialog offers only a close button.
 */
package eldanex.gui.view;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

import t3.sqlnosql.column.ColumnInfo;
import t3.utils.PatternMatcher;
import t3.utils.dataset.ChildNode;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.FullTableDataset;
import t3.utils.dataset.JoinCondition;
import t3.utils.dataset.ModelIndex;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.NameSanitizer;
import t3.utils.dataset.ObjectNode;
import t3.utils.shortcuts.Shortcut;

/**
 * Edits the mappings of the selected units: the tree of each unit's documents, whose keys move by
 * drag and drop, and the join columns of the nested table selected in it. Changes apply at once.
 */
class MappingDialog extends Dialog {

    final ImportUnitController controller;
    final List<DataNode> units;
    DatasetTreeView tree;
    MappingTableView joinTable;

    MappingDialog(Shell parent, ImportUnitController controller, List<DataNode> units) {
        super(parent);
        this.controller = controller;
        this.units = units;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Edit Mappings");
    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        SashForm sash = new SashForm(area, SWT.VERTICAL);
        GridDataFactory.fillDefaults().grab(true, true).hint(600, 460).applyTo(sash);
        tree = new DatasetTreeView(sash);
        // Each unit's model becomes a separate root context of the tree.
        tree.setInput(units.stream().map(unit -> new TreeContext(unit.getModel())).collect(Collectors.toList()));
        Group joins = new Group(sash, SWT.NONE);
        joins.setText("Join columns of the selected nested table");
        joins.setLayout(new FillLayout());
        // The join table fetches column names through columnNames and calls tree.changed after
        // each edit, so the tree reflects changes to the join columns.
        joinTable = new MappingTableView(joins, this::columnNames, tree::changed);
        // The tree gets three quarters of the height and the join table one quarter.
        sash.setWeights(3, 1);

        Composite buttons = new Composite(area, SWT.NONE);
        buttons.setLayout(new RowLayout());
        addButton(buttons, "Add Joined Table...", this::addJoinedTable);
        addButton(buttons, "Remove Field", this::removeField);
        addButton(buttons, "Cleanup unused datasets", () -> {
            // Cleanup applies to every unit in the dialog, not just the selected node.
            units.forEach(unit -> unit.getModel().removeUnusedDatasets());
            tree.changed();
        });
        tree.viewer.addSelectionChangedListener(e -> showJoins());
        // This uses the same remove key check as the main unit table.
        tree.viewer.getControl().addListener(SWT.KeyDown, e -> {
            if (e.keyCode == Shortcut.GENERAL_REMOVE_ITEM.getFirstAccelerator())
                removeField();
        });
        return area;
    }

    private static void addButton(Composite parent, String text, Runnable action) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        button.addListener(SWT.Selection, e -> action.run());
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // A single Close button with the OK id; there is nothing to cancel because edits are
        // already applied.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
    }

    private List<String> columnNames(Dataset dataset) {
        try {
            return controller.getColumns(dataset).stream().map(ColumnInfo::getName).collect(Collectors.toList());
        } catch (SQLException e) {
            controller.showError(e);
            return Collections.emptyList();
        }
    }

    private void showJoins() {
        TreeNode node = tree.getSelectedNode();
        ModelNode modelNode = node instanceof ModelNodeDragItem ? ((ModelNodeDragItem) node).getNode() : null;
        // Only a model node item can hold a ChildNode; any other selection, or none, clears the
        // join table.
        if (!(modelNode instanceof ChildNode)) {
            joinTable.setContext(null, null);
            return;
        }
        DatasetContext context = ((ChildNode) modelNode).getContext();
        // The parent dataset is found by name among all datasets of the selected node's model; if
        // none matches, null is passed and the parent column's combo offers no choices.
        joinTable.setContext(context, node.context.model.listAllDatasets().stream()
            .filter(d -> d.getName().equals(context.getParentDatasetName())).findFirst().orElse(null));
    }

    /**
     * The object a new key goes into: the selected object, the object of a selected nested table,
     * or the object holding a selected field.
     */
    private ObjectNode selectedObject(TreeNode node) {
        // A selected dataset adds to its root object.
        if (node instanceof DatasetDragItem)
            return ((DatasetDragItem) node).mapping.getRootObject();
        if (node instanceof ObjectDragItem)
            return ((ObjectDragItem) node).getObjectNode();
        ModelNode modelNode = ((ModelNodeDragItem) node).getNode();
        // A nested table whose element is an object receives the key inside that object.
        if (modelNode instanceof ChildNode && ((ChildNode) modelNode).getElement() instanceof ObjectNode)
            return (ObjectNode) ((ChildNode) modelNode).getElement();
        // Any other model node, such as a plain field, adds to the object that holds it.
        return ((ModelNodeDragItem) node).parentNode;
    }

    /**
     * Nests the rows of a table, joined to the rows of the selected object's dataset, as an array
     * of objects holding all its columns; the join columns are then chosen below the tree.
     */
    private void addJoinedTable() {
        TreeNode node = tree.getSelectedNode();
        if (node == null)
            return;
        ObjectNode target = selectedObject(node);
        List<String> tables;
        // The table list comes from a connection that is closed before the choice dialog opens.
        try (Connection connection = controller.sourceConnection.open()) {
            tables = controller.sourceConnection.listTables(connection);
        } catch (SQLException e) {
            controller.showError(e);
            return;
        }
        ListChoiceDialog dialog = new ListChoiceDialog(getShell(), "Add Joined Table", "Table whose rows are nested:", tables, false);
        // The dialog allows a single choice, so only its first entry is used.
        if (dialog.open() != Window.OK || dialog.selected.isEmpty())
            return;
        String table = dialog.selected.get(0);
        List<String> datasetNames = node.context.model.listAllDatasets().stream().map(Dataset::getName).collect(Collectors.toList());
        // The dataset name is made unique among the model's datasets, so adding the same table
        // twice gives two distinct datasets that both read the real table.
        Dataset dataset = new FullTableDataset(PatternMatcher.makeUnique(table, datasetNames), table);
        // The target object's context names the dataset that the new rows are joined to.
        DatasetContext enclosing = new ModelIndex(node.context.model).getContext(target);
        List<JoinCondition> conditions = new ArrayList<>();
        // One blank condition gives the join table a row to edit, with the parent side showing the
        // click-to-select placeholder.
        conditions.add(new JoinCondition(null, null));
        ChildNode child = new ChildNode(new DatasetContext(dataset, enclosing.getDataset().getName(), conditions));
        ObjectNode content = new ObjectNode();
        try {
            // A null key column means no nested column becomes _id.
            controller.mapColumns(content, dataset, null);
        } catch (SQLException e) {
            controller.showError(e);
            // Nothing has been put into the model yet, so a failure here leaves the mapping
            // unchanged.
            return;
        }
        child.setContent(content);
        // The nested array goes under the table name, made unique against the target's existing
        // keys.
        target.put(NameSanitizer.toUniqueName(table, target.getKeys()), child);
        tree.changed();
    }

    private void removeField() {
        TreeNode node = tree.getSelectedNode();
        // Only model node items can be removed; selected datasets and objects are ignored.
        if (node instanceof ModelNodeDragItem) {
            ((ModelNodeDragItem) node).parentNode.remove(((ModelNodeDragItem) node).fieldName);
            tree.changed();
        }
    }
}
