/*
 * Lays out one collection's tab as a filter panel above a documents view that fills the rest, and
 * passes each sort change of the panel to the view; the title is "database.collection".
 */
package t3.eldanex.gui.tabs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import app.utils.docsview.DocsView;
import eldanex.gui.FilterPanel;
import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.widgets.tabs.TabFolder;

/**
 * The documents view of one collection.
 */
public class CollectionTab extends ConnectionTab {
    private final DocsView docsView;

    public CollectionTab(TabFolder folder, ConnectionTreeNode node, ConnectionHandle handle) {
        super(folder, node.getDatabaseName() + "." + node.getName(), node, handle);
        getComposite().setLayout(new GridLayout(1, false));
        FilterPanel sort = new FilterPanel(getComposite());
        // docsView is assigned before the listener below is added, so a sort change never finds it
        // null.
        docsView = createView(getComposite());
        docsView.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        sort.addChangeListener(() -> docsView.setSort(sort.getSort()));
        getComposite().layout();
    }

    /**
     * A further view of the same collection, for a split tab.
     */
    public DocsView createView(Composite parent) {
        // Each call makes a new view on the same database and collection through the tab's
        // connection.
        return new DocsView(parent, getHandle().getClient().getDatabase(getDatabaseName()), getCollectionName());
    }

    public DocsView getDocsView() {
        return docsView;
    }
}
