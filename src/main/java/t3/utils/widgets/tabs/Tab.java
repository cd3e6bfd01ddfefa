package t3.utils.widgets.tabs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * One tab of the tab area: a titled item with a composite for its content. A new tab is selected.
 */
public class Tab {
    private final TabFolder folder;
    private final CTabItem item;
    private final Composite composite;
    private boolean detached;

    public Tab(TabFolder folder, String title) {
        this.folder = folder;
        item = new CTabItem(folder.getControl(), SWT.CLOSE);
        item.setText(title);
        item.setData(this);
        composite = new Composite(folder.getControl(), SWT.NONE);
        composite.setLayout(new FillLayout());
        item.setControl(composite);
        // The close button and dispose() both end here; the folder picks the next tab itself
        item.addDisposeListener(e -> {
            if (!detached) {
                composite.dispose();
            }
            folder.getControl().getDisplay().asyncExec(folder::fireSelection);
        });
        // Listeners hear of the new tab once the subclass has built its content
        folder.getControl().setSelection(item);
        folder.getControl().getDisplay().asyncExec(folder::fireSelection);
    }

    public TabFolder getFolder() {
        return folder;
    }

    public CTabItem getItem() {
        return item;
    }

    public Composite getComposite() {
        return composite;
    }

    public String getTitle() {
        return item.getText();
    }

    /**
     * Closes after the user agreed; returns whether the tab was closed.
     */
    public boolean close() {
        if (!MessageDialog.openQuestion(composite.getShell(), "Close Tab", "Close the tab \"" + getTitle() + "\"?")) {
            return false;
        }
        dispose();
        return true;
    }

    public void dispose() {
        item.dispose();
    }

    /**
     * Removes the tab but keeps its composite alive, for a wrapper that shows it elsewhere.
     */
    public Composite detach() {
        detached = true;
        item.dispose();
        return composite;
    }

    public boolean isDisposed() {
        return item.isDisposed();
    }
}
