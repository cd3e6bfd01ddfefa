/*
 * Wraps a bordered CTabFolder whose items carry their Tab as data, and runs the registered
 * listeners whenever the selection changes. User clicks reach fireSelection through the folder's
 * selection listener. select calls it directly, because in SWT a selection made by code sends no
 * event.
 */
package t3.utils.widgets.tabs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The folder of tabs in the main window. Listeners hear every change of the selected tab, also
 * when a tab is opened, selected by the program or closed.
 */
public class TabFolder {
    private final CTabFolder folder;
    private final List<Runnable> listeners = new ArrayList<>();

    public TabFolder(Composite parent) {
        folder = new CTabFolder(parent, SWT.BORDER);
        folder.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> fireSelection()));
    }

    public CTabFolder getControl() {
        return folder;
    }

    public Tab getSelectedTab() {
        CTabItem item = folder.getSelection();
        return item == null ? null : (Tab) item.getData();
    }

    public List<Tab> getTabs() {
        List<Tab> tabs = new ArrayList<>();
        for (CTabItem item : folder.getItems()) {
            tabs.add((Tab) item.getData());
        }
        return tabs;
    }

    public void select(Tab tab) {
        folder.setSelection(tab.getItem());
        fireSelection();
    }

    public void selectNext() {
        selectBy(1);
    }

    public void selectPrevious() {
        selectBy(-1);
    }

    private void selectBy(int step) {
        int count = folder.getItemCount();
        if (count > 0) {
            // Adding count before the modulo wraps both ways: with 3 tabs, previous from index 0
            // gives (0-1+3)%3 = 2, and next from index 2 gives (2+1+3)%3 = 0.
            select((Tab) folder.getItem((folder.getSelectionIndex() + step + count) % count).getData());
        }
    }

    public void addSelectionListener(Runnable listener) {
        listeners.add(listener);
    }

    void fireSelection() {
        // Tab queues this call with asyncExec, so it can run after the folder is gone; the check
        // keeps listeners from running then.
        if (!folder.isDisposed()) {
            listeners.forEach(Runnable::run);
        }
    }
}
