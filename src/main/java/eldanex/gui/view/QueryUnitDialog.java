/*
 * Collects a name and an SQL query for a new import unit, letting OK through only while both hold
 * non-blank text. Callers read the trimmed name and query fields after open returns OK; both stay
 * null when the dialog is cancelled.
 */
package eldanex.gui.view;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks the name and the SQL query of a unit that imports a custom query's rows.
 */
class QueryUnitDialog extends Dialog {

    private Text nameText;
    private Text queryText;
    String name;
    String query;

    QueryUnitDialog(Shell parent) {
        super(parent);
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Add Import Unit With Custom SQL Query");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Name (also the target collection):");
        nameText = new Text(area, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(nameText);
        new Label(area, SWT.NONE).setText("SQL query:");
        queryText = new Text(area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
        // The query box grabs space in both directions so it grows with the dialog; the hint sets
        // its starting size.
        GridDataFactory.fillDefaults().grab(true, true).hint(420, 160).applyTo(queryText);
        nameText.addModifyListener(e -> updateButtons());
        queryText.addModifyListener(e -> updateButtons());
        return area;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // The OK button exists only from here on, so the first check runs now and leaves OK
        // disabled on an empty dialog.
        updateButtons();
    }

    private void updateButtons() {
        getButton(IDialogConstants.OK_ID).setEnabled(!nameText.getText().isBlank() && !queryText.getText().isBlank());
    }

    @Override
    protected void okPressed() {
        // The widgets are disposed once super.okPressed closes the dialog, so the text is read
        // first.
        name = nameText.getText().trim();
        query = queryText.getText().trim();
        super.okPressed();
    }
}
