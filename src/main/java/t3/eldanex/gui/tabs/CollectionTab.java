package t3.eldanex.gui.tabs;

import org.bson.Document;
import org.eclipse.swt.widgets.Composite;

import com.mongodb.client.MongoCollection;

import app.utils.docsview.DocsView;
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
        docsView = createView(getComposite());
        getComposite().layout();
    }

    /**
     * A further view of the same collection, for a split tab.
     */
    public DocsView createView(Composite parent) {
        return new DocsView(parent, getCollection());
    }

    public MongoCollection<Document> getCollection() {
        return getHandle().getClient().getDatabase(getDatabaseName()).getCollection(getCollectionName());
    }

    public DocsView getDocsView() {
        return docsView;
    }
}
