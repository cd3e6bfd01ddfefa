/*
 * Builds the query bar in a single row: filter and sort text fields, a spinner for the number of
 * documents, and Run and Cancel items. Run, or Enter in either field, parses both fields as JSON
 * documents and hands them, with the spinner's value, to the view's runQuery. A parse error is
 * shown in the view's status line and no query starts. The view calls setRunning to switch which
 * of Run and Cancel is enabled while an operation runs.
 */
package app.utils.docsview;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The query bar of a documents view: filter, sort, the number of documents to load, Run and
 * Cancel.
 */
public class DocsToolbar extends Composite {
    private final DocsView view;
    final Text filterText;
    final Text sortText;
    final Spinner limitSpinner;
    final ToolItem runItem;
    final ToolItem cancelItem;

    DocsToolbar(DocsView view) {
        super(view, SWT.NONE);
        this.view = view;
        // Seven columns hold three label and control pairs plus the tool bar, so everything sits
        // in one row.
        setLayout(new GridLayout(7, false));
        new Label(this, SWT.NONE).setText("Filter:");
        filterText = queryText("{}");
        new Label(this, SWT.NONE).setText("Sort:");
        sortText = queryText("{}");
        new Label(this, SWT.NONE).setText("Documents:");
        limitSpinner = new Spinner(this, SWT.BORDER);
        // Selection 50, minimum 1, maximum Integer.MAX_VALUE, no decimal digits, step 1, page step
        // 50.
        limitSpinner.setValues(50, 1, Integer.MAX_VALUE, 0, 1, 50);
        ToolBar bar = new ToolBar(this, SWT.FLAT);
        runItem = new ToolItem(bar, SWT.PUSH);
        runItem.setText("Run");
        runItem.addSelectionListener(new ToolbarActionListener(this));
        cancelItem = new ToolItem(bar, SWT.PUSH);
        cancelItem.setText("Cancel");
        // Stays disabled until the view calls setRunning(true).
        cancelItem.setEnabled(false);
        cancelItem.addSelectionListener(new ToolbarCancelListener(this));
    }

    private Text queryText(String text) {
        Text queryText = new Text(this, SWT.BORDER | SWT.SINGLE);
        queryText.setText(text);
        queryText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Enter in the field runs the query as Run does.
        queryText.addListener(SWT.DefaultSelection, e -> runAction());
        return queryText;
    }

    void runAction() {
        Document filter;
        Document sort;
        // Both fields are parsed before anything runs, so a bad sort blocks the query even when
        // the filter is valid.
        try {
            filter = parse(filterText);
            sort = parse(sortText);
        } catch (RuntimeException e) {
            // Document.parse reports bad JSON as a runtime exception; the last query and the
            // documents on screen stay as they were.
            view.showStatus("Invalid query: " + e.getMessage());
            return;
        }
        view.runQuery(filter, sort, limitSpinner.getSelection());
    }

    void cancelAction() {
        view.cancelOperation();
    }

    void setRunning(boolean running) {
        // While running, only Cancel can be pressed; when idle, only Run.
        runItem.setEnabled(!running);
        cancelItem.setEnabled(running);
    }

    private static Document parse(Text text) {
        String json = text.getText().trim();
        // A blank field counts as an empty document, which matches every document as a filter and
        // gives no order as a sort.
        return json.isEmpty() ? new Document() : Document.parse(json);
    }
}
