/*
 * Dialog listing the configured connections by display name; after OK the chosen one is left in
 * selected. Rows are added in the order of the connections list, so a row index maps straight to a
 * connection.
 */
package eldanex.gui;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import t3.utils.connman.model.Connection;

/**
 * Lists the configured connections and returns the chosen one.
 */
class ConnectDialog extends Dialog {
    private final List<Connection> connections;
    private org.eclipse.swt.widgets.List list;
    /**
     * Null until OK is pressed; Cancel leaves it null.
     */
    Connection selected;

    ConnectDialog(Shell parent, List<Connection> connections) {
        super(parent);
        this.connections = connections;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Connect");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Configured connections:");
        list = new org.eclipse.swt.widgets.List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.heightHint = 160;
        data.widthHint = 360;
        list.setLayoutData(data);
        for (Connection connection : connections) {
            list.add(connection.getDisplayName());
        }
        // The first row is preselected so OK works at once; with no connections nothing gets
        // selected.
        list.select(0);
        // Double-clicking a row or pressing Enter on it (default selection) acts as OK.
        list.addListener(SWT.DefaultSelection, e -> okPressed());
        return area;
    }

    @Override
    protected void okPressed() {
        int index = list.getSelectionIndex();
        // No selection gives index -1 and so a null result, as with an empty list.
        selected = index < 0 ? null : connections.get(index);
        super.okPressed();
    }
}
