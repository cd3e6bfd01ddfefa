/*
 * Shows a join condition's child table column in a mapping table cell.
 */
package eldanex.gui.view;

import org.eclipse.jface.viewers.ColumnLabelProvider;

import t3.utils.dataset.JoinCondition;

class MappingColumnLabelProvider extends ColumnLabelProvider {

    final MappingTableView view;

    MappingColumnLabelProvider(MappingTableView view) {
        this.view = view;
    }

    @Override
    public String getText(Object element) {
        String columnName = ((JoinCondition) element).getChildTableColumn();
        // A null column shows a prompt inviting the user to pick one.
        return columnName != null ? columnName : "(click here to select column)";
    }

}
