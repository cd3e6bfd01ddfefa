/*
 * Lists saved JDBC connections in a table beside a column of Add, Edit, Remove and Test buttons.
 * The list is loaded once when the dialog is made, and every add, edit or remove writes the whole
 * list back through SqlConnectionStore and refreshes the table. Editing goes through the nested
 * EditDialog, whose name and URL become a new SqlSource. The OK button, labelled Open SQL Import,
 * is enabled only while a row is selected and records that row as the chosen source when pressed.
 */
package eldanex.gui.view;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import t3.sqlnosql.SqlConnectionStore;
import t3.sqlnosql.SqlSource;
import t3.utils.PatternMatcher;

/**
 * File > Manage SQL Connections: the JDBC connections SQL import reads from, saved on each
 * change. "Open SQL Import" closes the dialog with the selected connection as the import's source.
 */
public class SqlConnectionsDialog extends Dialog {

    /**
     * Loaded when the dialog object is constructed, before any widget exists; the table shows this
     * list itself, so changes to it appear after a refresh.
     */
    private final List<SqlSource> sources = SqlConnectionStore.load();
    private TableViewer viewer;
    private SqlSource chosen;

    public SqlConnectionsDialog(Shell parent) {
        super(parent);
    }

    /**
     * The connection chosen for an import; null unless the dialog ended with Open SQL Import.
     */
    public SqlSource getChosen() {
        return chosen;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Manage SQL Connections");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        // Two columns: the table on the left and the button column on the right.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(area);
        viewer = new TableViewer(area, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        addColumn("Name", 140, false);
        addColumn("JDBC URL", 340, true);
        viewer.setInput(sources);
        GridDataFactory.fillDefaults().grab(true, true).hint(500, 200).applyTo(viewer.getControl());
        Composite buttons = new Composite(area, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(buttons);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).applyTo(buttons);
        addButton(buttons, "Add...", () -> edit(null));
        addButton(buttons, "Edit...", () -> {
            if (selected() != null)
                edit(selected());
        });
        addButton(buttons, "Remove", () -> {
            if (selected() != null) {
                sources.remove(selected());
                changed();
            }
        });
        addButton(buttons, "Test", this::test);
        // Keeps Open SQL Import in step with the selection once the dialog is shown.
        viewer.addSelectionChangedListener(e -> getButton(IDialogConstants.OK_ID).setEnabled(selected() != null));
        viewer.addDoubleClickListener(e -> edit(selected()));
        // Selects the first connection, if any, before the button bar is built, so
        // createButtonsForButtonBar already sees a selection and enables OK; an empty table keeps
        // OK disabled.
        viewer.getTable().select(0);
        return area;
    }

    private void addColumn(String title, int width, boolean url) {
        TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText(title);
        column.getColumn().setWidth(width);
        column.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                // One label provider class serves both columns; the flag picks the URL or the
                // name.
                return url ? ((SqlSource) element).getUrl() : ((SqlSource) element).getName();
            }
        });
    }

    private static void addButton(Composite parent, String text, Runnable action) {
        Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        // Each button runs its action on selection; the layout data makes it fill the button
        // column's width.
        button.addListener(SWT.Selection, e -> action.run());
        GridDataFactory.fillDefaults().applyTo(button);
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, "Open SQL Import", true).setEnabled(selected() != null);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL, false);
    }

    private SqlSource selected() {
        // The table is single-select, so the first element is the whole selection; null when
        // nothing is selected.
        return (SqlSource) viewer.getStructuredSelection().getFirstElement();
    }

    private void changed() {
        // Saves the whole list before refreshing, so the store matches the table after each
        // change.
        SqlConnectionStore.save(sources);
        viewer.refresh();
    }

    /**
     * Edits the connection, or adds one when it is null.
     */
    private void edit(SqlSource source) {
        EditDialog dialog = new EditDialog(getShell(), source);
        if (dialog.open() != Window.OK)
            return;
        // A new SqlSource replaces the old one instead of changing it, at the same index so the
        // row keeps its place.
        SqlSource edited = new SqlSource(dialog.name, dialog.url);
        if (source == null)
            sources.add(edited);
        else
            sources.set(sources.indexOf(source), edited);
        changed();
    }

    private void test() {
        SqlSource source = selected();
        if (source == null)
            return;
        // try-with-resources closes the test connection whether or not reading the metadata
        // succeeds; a failure's message is shown on one line, and String.valueOf turns a null
        // message into the text null.
        try (Connection connection = source.open()) {
            MessageDialog.openInformation(getShell(), "Test SQL Connection",
                "Connected to " + connection.getMetaData().getDatabaseProductName() + ".");
        } catch (SQLException e) {
            MessageDialog.openError(getShell(), "Test SQL Connection", PatternMatcher.toSingleLine(String.valueOf(e.getMessage())));
        }
    }

    @Override
    protected void okPressed() {
        // Read before super.okPressed closes the dialog and disposes the table.
        chosen = selected();
        super.okPressed();
    }

    private static class EditDialog extends Dialog {
        private final SqlSource source;
        private Text nameText;
        private Text urlText;
        String name;
        String url;

        EditDialog(Shell parent, SqlSource source) {
            super(parent);
            this.source = source;
        }

        @Override
        protected void configureShell(Shell shell) {
            super.configureShell(shell);
            shell.setText(source == null ? "Add SQL Connection" : "Edit SQL Connection");
        }

        @Override
        protected Control createDialogArea(Composite parent) {
            Composite area = (Composite) super.createDialogArea(parent);
            GridLayoutFactory.swtDefaults().numColumns(2).applyTo(area);
            new Label(area, SWT.NONE).setText("Name:");
            nameText = new Text(area, SWT.BORDER);
            new Label(area, SWT.NONE).setText("JDBC URL:");
            urlText = new Text(area, SWT.BORDER);
            GridDataFactory.fillDefaults().grab(true, false).hint(360, SWT.DEFAULT).applyTo(nameText);
            GridDataFactory.fillDefaults().grab(true, false).applyTo(urlText);
            nameText.setText(source == null ? "" : source.getName());
            // A new connection starts with the jdbc: prefix that the OK check requires.
            urlText.setText(source == null ? "jdbc:" : source.getUrl());
            // Listeners are added after the boxes are filled, because the OK button does not exist
            // yet and updateButtons would fail on it here.
            nameText.addModifyListener(e -> updateButtons());
            urlText.addModifyListener(e -> updateButtons());
            return area;
        }

        @Override
        protected void createButtonsForButtonBar(Composite parent) {
            super.createButtonsForButtonBar(parent);
            updateButtons();
        }

        private void updateButtons() {
            // OK needs a non-blank name and a URL that starts with jdbc: once trimmed, so "
            // jdbc:x" passes and "http:x" does not.
            getButton(IDialogConstants.OK_ID).setEnabled(!nameText.getText().isBlank() && urlText.getText().trim().startsWith("jdbc:"));
        }

        @Override
        protected void okPressed() {
            name = nameText.getText().trim();
            url = urlText.getText().trim();
            super.okPressed();
        }
    }
}
