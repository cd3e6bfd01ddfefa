/*
 * Shows and edits the join conditions of one nested context. Each row is one JoinCondition from
 * the context's own list, and its two columns offer the column names of the parent and child
 * datasets in read-only combos. setContext chooses the datasets and the rows. A choice is written
 * straight into the condition object, its row is redrawn, and the change listener runs.
 */
package eldanex.gui.view;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import t3.utils.dataset.Dataset;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.JoinCondition;

/**
 * The join columns of a nested context: each row pairs a column of the enclosing dataset with a
 * column of the context's dataset, both chosen from the source's columns.
 */
class MappingTableView {

    final TableViewer viewer;
    /**
     * Called each time a cell editor opens, so the choices follow the current datasets.
     */
    private final Function<Dataset, List<String>> columns;
    /**
     * Runs after every accepted edit; MappingDialog passes its tree's refresh.
     */
    private final Runnable changeListener;
    /**
     * Null when no context is shown, which leaves the combo for that side empty.
     */
    private Dataset parentDataset;
    private Dataset childDataset;

    MappingTableView(Composite parent, Function<Dataset, List<String>> columns, Runnable changeListener) {
        this.columns = columns;
        this.changeListener = changeListener;
        viewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());

        TableViewerColumn parentColumn = new TableViewerColumn(viewer, SWT.NONE);
        parentColumn.getColumn().setText("Parent Column");
        parentColumn.getColumn().setWidth(200);
        parentColumn.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                String columnName = ((JoinCondition) element).getParentTableColumn();
                // Unset columns show a prompt instead of an empty cell.
                return columnName != null ? columnName : "(click here to select column)";
            }
        });
        // The flag picks which side of the condition an editor reads and writes.
        parentColumn.setEditingSupport(new ColumnEditingSupport(true));

        TableViewerColumn childColumn = new TableViewerColumn(viewer, SWT.NONE);
        childColumn.getColumn().setText("Child Column");
        childColumn.getColumn().setWidth(200);
        childColumn.setLabelProvider(new MappingColumnLabelProvider(this));
        childColumn.setEditingSupport(new ColumnEditingSupport(false));
    }

    /**
     * Shows the join conditions of the context; null shows none.
     */
    void setContext(DatasetContext context, Dataset parentDataset) {
        this.parentDataset = parentDataset;
        this.childDataset = context == null ? null : context.getDataset();
        // The context's own list is the input, so edits change its condition objects directly; a
        // context with no list shows no rows.
        viewer.setInput(context == null || context.getJoinConditions() == null ? Collections.emptyList() : context.getJoinConditions());
    }

    private class ColumnEditingSupport extends EditingSupport {
        private final boolean parentSide;
        /**
         * One editor per column, reused for every row; its choices are reset in getCellEditor.
         */
        private final ComboBoxViewerCellEditor editor;

        ColumnEditingSupport(boolean parentSide) {
            super(viewer);
            this.parentSide = parentSide;
            // Read-only, so only listed column names can be chosen.
            editor = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY);
            editor.setContentProvider(ArrayContentProvider.getInstance());
            editor.setLabelProvider(new LabelProvider());
        }

        @Override
        protected CellEditor getCellEditor(Object element) {
            Dataset dataset = parentSide ? parentDataset : childDataset;
            // For example, a parent dataset that was not found leaves the parent combo with no
            // choices.
            editor.setInput(dataset == null ? Collections.emptyList() : columns.apply(dataset));
            return editor;
        }

        @Override
        protected boolean canEdit(Object element) {
            // Every row can be edited, even when its side offers no columns.
            return true;
        }

        @Override
        protected Object getValue(Object element) {
            JoinCondition condition = (JoinCondition) element;
            return parentSide ? condition.getParentTableColumn() : condition.getChildTableColumn();
        }

        @Override
        protected void setValue(Object element, Object value) {
            // A null value, as when no item was picked, keeps the old column and does not notify
            // the listener.
            if (value == null)
                return;
            JoinCondition condition = (JoinCondition) element;
            if (parentSide)
                condition.setParentTableColumn((String) value);
            else
                condition.setChildTableColumn((String) value);
            // Redraws only this row's labels before the listener updates the tree.
            viewer.update(element, null);
            changeListener.run();
        }
    }
}
