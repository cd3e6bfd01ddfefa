/*
 * Builds one ImportMappingModel per distinct column name across the units' root datasets and lists
 * them in a checkable table whose name and type can be edited. On OK each checked row is written
 * into the root object of every unit whose root dataset has that column. The constructor groups
 * column references by name in first-seen order, so a column shared by three units becomes one row
 * with three references. Typed names are made unique against keys the units already use for other
 * columns, and apply replaces any earlier key that maps the same column.
 */
package eldanex.gui.view;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.math3.util.Pair;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import app.utils.document.FieldType;
import t3.sqlnosql.column.ColumnInfo;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.NameSanitizer;
import t3.utils.dataset.ObjectNode;

/**
 * Maps columns the same way in several units at once: each row is a column of the units' root
 * datasets; a checked row becomes the named field of that type in every unit that has the column,
 * in place of the unit's own mapping of it.
 */
class BulkEditDialog extends Dialog {

    /**
     * Types offered in the Type combo; the editor shows each type's description, and apply stores
     * that description in the new field node.
     */
    private static final FieldType[] TYPES = { FieldType.STRING, FieldType.INT32, FieldType.INT64, FieldType.DOUBLE,
        FieldType.DECIMAL128, FieldType.BOOLEAN, FieldType.DATE, FieldType.BINARY };

    final List<DataNode> units;
    /**
     * One entry per distinct column name, in the order first met across units; this list is the
     * table's input.
     */
    final List<ImportMappingModel> mappings = new ArrayList<>();
    CheckboxTableViewer viewer;

    /**
     * Column lists come from the controller, which can throw SQLException, so the dialog fails
     * before it opens if a source cannot be read.
     */
    BulkEditDialog(Shell parent, ImportUnitController controller, List<DataNode> units) throws SQLException {
        super(parent);
        this.units = units;
        // LinkedHashMap keeps row order stable: unit A with columns id, name and unit B with name,
        // age give rows id, name, age, with name holding two references.
        Map<String, List<ColumnRef>> byColumn = new LinkedHashMap<>();
        // Lets each mapping find the column info for any of its references.
        Map<ColumnRef, ColumnInfo> columns = new HashMap<>();
        for (DataNode unit : units) {
            Dataset dataset = unit.getModel().getRootDataset();
            for (ColumnInfo column : controller.getColumns(dataset)) {
                ColumnRef ref = new ColumnRef(dataset.getName(), column.getName());
                byColumn.computeIfAbsent(column.getName(), k -> new ArrayList<>()).add(ref);
                columns.put(ref, column);
            }
        }
        for (List<ColumnRef> refs : byColumn.values()) {
            ImportMappingModel mapping = new ImportMappingModel(refs, columns::get);
            mapping.reserveNames(reservedNames(refs));
            mappings.add(mapping);
        }
    }

    /**
     * The keys of the units' root objects, but those that map one of these columns.
     */
    private Set<String> reservedNames(List<ColumnRef> refs) {
        Set<String> names = new HashSet<>();
        for (DataNode unit : units) {
            for (Pair<String, ModelNode> entry : unit.getModel().getRootNode().getEntries()) {
                // A key stays free only if it holds a field node mapped from one of this row's
                // columns, so the row may keep its current name: a key fullName mapping column
                // name is free for the name row but reserved for the age row.
                if (!(entry.getValue() instanceof FieldNode && refs.contains(((FieldNode) entry.getValue()).getColumnRef())))
                    names.add(entry.getKey());
            }
        }
        return names;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Bulk Edit " + units.size() + " Import Units");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Checked columns become the named field in the root of every unit that has them.");
        viewer = CheckboxTableViewer.newCheckList(area, SWT.BORDER | SWT.FULL_SELECTION);
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // Column has no editor, so addColumn gives it no editing support and it stays read-only.
        addColumn("Column", m -> m.unit.getColumn(), null);
        addColumn("Field Name", m -> m.name, new TextCellEditor(viewer.getTable()));
        ComboBoxViewerCellEditor typeEditor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY);
        typeEditor.setContentProvider(ArrayContentProvider.getInstance());
        typeEditor.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return ((FieldType) element).getDescription();
            }
        });
        typeEditor.setInput(Arrays.asList(TYPES));
        addColumn("Type", m -> m.fieldType.getDescription(), typeEditor);
        // Checking only sets the model's enabled flag; the units are not touched until OK.
        viewer.addCheckStateListener(e -> ((ImportMappingModel) e.getElement()).setEnabled(e.getChecked()));
        viewer.setInput(mappings);
        GridDataFactory.fillDefaults().grab(true, true).hint(520, 320).applyTo(viewer.getControl());
        return area;
    }

    /**
     * Adds a column labelled by the given function; with an editor, the same editor instance
     * serves every row.
     */
    private void addColumn(String title, Function<ImportMappingModel, String> text, CellEditor editor) {
        TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText(title);
        column.getColumn().setWidth(170);
        column.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                return text.apply((ImportMappingModel) element);
            }
        });
        if (editor == null)
            return;
        column.setEditingSupport(new EditingSupport(viewer) {
            @Override
            protected CellEditor getCellEditor(Object element) {
                return editor;
            }

            @Override
            protected boolean canEdit(Object element) {
                return true;
            }

            @Override
            protected Object getValue(Object element) {
                ImportMappingModel mapping = (ImportMappingModel) element;
                // The editor's kind decides the property edited: the text editor gives the name,
                // the combo gives the field type.
                return editor instanceof TextCellEditor ? mapping.name : mapping.fieldType;
            }

            @Override
            protected void setValue(Object element, Object value) {
                ImportMappingModel mapping = (ImportMappingModel) element;
                // A blank name is ignored and the old one kept; any other name goes through
                // NameSanitizer.toUniqueName against the row's reserved names, so it may come back
                // altered.
                if (value instanceof FieldType)
                    mapping.setFieldType((FieldType) value);
                else if (value instanceof String && !((String) value).isBlank())
                    mapping.setName(NameSanitizer.toUniqueName((String) value, mapping.reservedNames));
                // Redraws the row so its labels show the new value.
                viewer.update(element, null);
            }
        });
    }

    @Override
    protected void okPressed() {
        // Only checked rows are applied; unchecked rows leave each unit's mapping as it was.
        for (ImportMappingModel mapping : mappings) {
            if (mapping.enabled)
                apply(mapping);
        }
        // The dialog closes only after the models are changed.
        super.okPressed();
    }

    /**
     * For each unit, takes this row's first reference to the unit's root dataset, removes other
     * root keys mapped from that reference, and puts the field under the row's name.
     */
    private void apply(ImportMappingModel mapping) {
        for (DataNode unit : units) {
            String datasetName = unit.getModel().getRootDataset().getName();
            for (Object element : mapping.units) {
                ColumnRef ref = (ColumnRef) element;
                // References are matched to a unit by dataset name, so other units' references are
                // skipped here.
                if (!ref.getDatasetName().equals(datasetName))
                    continue;
                ObjectNode root = unit.getModel().getRootNode();
                // A key already equal to the row's name is left for put to replace, so a column
                // mapped as nm and renamed to name loses nm and gains name.
                for (Pair<String, ModelNode> entry : root.getEntries()) {
                    if (entry.getValue() instanceof FieldNode && ((FieldNode) entry.getValue()).getColumnRef().equals(ref)
                        && !entry.getKey().equals(mapping.name))
                        root.remove(entry.getKey());
                }
                // Each model gets its own reference, as renaming a dataset changes references in place
                root.put(mapping.name, new FieldNode(new ColumnRef(datasetName, ref.getColumn()), mapping.fieldType.getDescription()));
                // Once a unit's reference is applied, the row's remaining references are not
                // checked for that unit.
                break;
            }
        }
    }
}
