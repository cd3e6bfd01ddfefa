/*
 * Lets the user pick one or more names from a list in a modal JFace dialog, in single or multiple
 * selection mode. The choice is copied into selected only when OK is pressed.
 */
package eldanex.gui.view;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Chooses one or more names from a list, such as the source's tables.
 */
class ListChoiceDialog extends Dialog {

    private final String title;
    private final String message;
    private final List<String> items;
    private final boolean multiple;
    /**
     * Fully qualified because java.util.List is imported under the short name.
     */
    private org.eclipse.swt.widgets.List list;
    /**
     * Null unless OK was pressed, and empty if OK was pressed with nothing selected, so callers
     * check the dialog's return code before reading it.
     */
    List<String> selected;

    ListChoiceDialog(Shell parent, String title, String message, List<String> items, boolean multiple) {
        super(parent);
        this.title = title;
        this.message = message;
        this.items = items;
        this.multiple = multiple;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText(message);
        list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.V_SCROLL | (multiple ? SWT.MULTI : SWT.SINGLE));
        list.setItems(items.toArray(new String[0]));
        GridDataFactory.fillDefaults().grab(true, true).hint(360, 240).applyTo(list);
        return area;
    }

    @Override
    protected void okPressed() {
        // The selection is read here, before super.okPressed closes the dialog and disposes the
        // list widget.
        selected = Arrays.asList(list.getSelection());
        super.okPressed();
    }
}
