/*
 * Shows one collection's documents: a query bar, a mode bar, a stack that holds the tree, table
 * and JSON controls, and a status row with Cancel. runQuery hands the find to QueryHolder and
 * takes the results on a background callback. The callback posts them to the UI thread, where a
 * RequestToken identity check lets only the latest query or lookup change the screen.
 * DocsViewController keeps the levels, the DocsTableViewState and the export settings, and
 * refreshView redraws the current level in the current mode. Writes run on a daemon thread and
 * then reload the last query, and the table state is stored in AppSettings under
 * "database.collection" when the view is disposed.
 */
package app.utils.docsview;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonMode;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.pmw.tinylog.Logger;

import app.utils.document.ArrayNode;
import app.utils.document.CompositeDocumentNode;
import app.utils.document.DocumentNode;
import app.utils.document.ObjectNode;
import app.utils.document.RootDocument;
import t3.utils.QueryResult;
import t3.utils.docsview.tableview.TableColumn;
import t3.utils.docsview.tableview.TableLevel;
import t3.utils.export.ExportFormat;
import t3.utils.gui.ToggleButton;
import t3.utils.gui.common.preferences.pages.model.FlagSetting;
import t3.utils.helpers.FutureUtils;
import t3.utils.query.callbacks.QueryCallback;
import t3.utils.settings.AppSettings;
import t3.utils.styling.CellStyleProvider;
import t3.utils.gui.ClipboardText;

/**
 * The documents view of a collection tab. Its query runs off the UI thread and the documents it
 * loads show as a tree, a table or JSON. In the table, a step into a column or cell shows that
 * field's values as a level of its own. Column widths, hidden columns, order and sort are kept per
 * collection and come back when the collection is opened again.
 */
public class DocsView extends Composite implements DocumentsView, UiTarget {
    /**
     * Holds the stack of levels, the column state and the export settings; it starts from the
     * state stored under stateKey.
     */
    final DocsViewController controller;
    private final Display display;
    private final MongoDatabase database;
    private final MongoCollection<Document> collection;
    /** The settings key of this collection's view state. */
    private final String stateKey;
    /**
     * Runs the finds for queries and for the per-document lookups in apply.
     */
    private final QueryHolder holder;
    /** Whether the running operation can be stopped; writes already sent to the server cannot. */
    boolean operationCancelable;
    /** The running query, null when none runs. */
    QueryResult operation;
    /**
     * Identifies the latest query; callbacks compare it by reference, and it is set to null on
     * cancel or write so that late results are dropped.
     */
    private RequestToken queryToken;
    /**
     * Replaced on each apply(false); one token covers every lookup started by that call.
     */
    private RequestToken lookupToken;
    /**
     * Filter, sort and limit of the last runQuery, which refreshViewData sends again.
     */
    private Bson lastFilter = new Document();
    private Bson lastSort = new Document();
    private int lastLimit;
    /** A view (in MongoDB's sense) takes no writes. */
    private boolean readOnly;
    private ViewMode viewMode = ViewMode.TABLE;
    /** The table column last clicked; its cells in the selected rows are the selected nodes. */
    private TableColumn selectedColumn;
    /** The column a table context menu was opened on. */
    private TableColumn menuColumn;
    /** Set while the table's columns are built, when their resize and move events are not the user's. */
    private boolean buildingTable;
    /** The column order the table was built with; move events that leave it are not the user's. */
    private int[] shownOrder = new int[0];

    final DocsToolbar toolbar;
    final ToolItem treeModeItem;
    final ToolItem tableModeItem;
    final ToolItem jsonModeItem;
    final ToolItem stepOutItem;
    final ToolItem expandItem;
    final MenuItem tableItem;
    final MenuItem jsonMongoshItem;
    final MenuItem jsonItem;
    final MenuItem csvItem;
    final MenuItem excelItem;
    final ToggleButton naturalOrderButton;
    final Button cancelButton;
    private final Label pathLabel;
    private final Label statusLabel;
    private final Composite stack;
    private final StackLayout stackLayout = new StackLayout();
    final TreeViewer treeViewer;
    final TableViewer tableViewer;
    final StyledText jsonText;

    /**
     * Shows the collection in table mode and starts its query at once.
     */
    public DocsView(Composite parent, MongoDatabase database, String collectionName) {
        super(parent, SWT.NONE);
        // Kept so that background threads can post work to the UI thread through
        // asyncExecOnUiThread.
        this.display = getDisplay();
        this.database = database;
        this.collection = database.getCollection(collectionName);
        // For example, collection "orders" in database "shop" gives the key "shop.orders".
        this.stateKey = database.getName() + "." + collectionName;
        this.holder = new QueryHolder(collection);
        controller = new DocsViewController(this, DocsTableViewState.deserialize(AppSettings.instance().getViewState(stateKey)));
        setLayout(new GridLayout(1, false));

        toolbar = new DocsToolbar(this);
        toolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Composite bar = new Composite(this, SWT.NONE);
        // Three cells: the mode tool bar, the natural-order toggle and the level path label, which
        // takes the spare width.
        bar.setLayout(new GridLayout(3, false));
        bar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        ToolBar viewBar = new ToolBar(bar, SWT.FLAT);
        treeModeItem = modeItem(viewBar, "Tree");
        tableModeItem = modeItem(viewBar, "Table");
        jsonModeItem = modeItem(viewBar, "JSON");
        new ToolItem(viewBar, SWT.SEPARATOR);
        ToolItem refreshItem = new ToolItem(viewBar, SWT.PUSH);
        refreshItem.setText("Refresh");
        refreshItem.addSelectionListener(new ViewRefreshListener(this));
        stepOutItem = new ToolItem(viewBar, SWT.PUSH);
        stepOutItem.setText("Step Out");
        // Step Out runs opDone, which does nothing at the top level.
        stepOutItem.addListener(SWT.Selection, e -> opDone());
        expandItem = new ToolItem(viewBar, SWT.CHECK);
        expandItem.setText("Expand Embedded");
        expandItem.addSelectionListener(new DocsViewToggleListener(this));
        ToolItem formatItem = new ToolItem(viewBar, SWT.DROP_DOWN);
        formatItem.setText("Export Format");
        Menu formatMenu = new Menu(getShell(), SWT.POP_UP);
        tableItem = formatItem(formatMenu, "Table", ExportFormat.TABLE);
        jsonMongoshItem = new MenuItem(formatMenu, SWT.CHECK);
        jsonMongoshItem.setText("JSON (mongosh)");
        jsonMongoshItem.addSelectionListener(new JsonMongoshSelectionListener(this));
        // Added after the format listener, so SWT runs it second and the check marks show the
        // format just set.
        jsonMongoshItem.addListener(SWT.Selection, e -> showExportFormat());
        jsonItem = formatItem(formatMenu, "JSON", ExportFormat.JSON);
        csvItem = formatItem(formatMenu, "CSV", ExportFormat.CSV);
        excelItem = formatItem(formatMenu, "Excel", ExportFormat.EXCEL);
        // Any selection of the drop-down item opens the format menu just below the item.
        formatItem.addListener(SWT.Selection, e -> {
            Rectangle bounds = formatItem.getBounds();
            // toDisplay turns the item's bottom-left corner into screen coordinates, which
            // Menu.setLocation expects.
            formatMenu.setLocation(viewBar.toDisplay(bounds.x, bounds.y + bounds.height));
            formatMenu.setVisible(true);
        });
        naturalOrderButton = new ToggleButton(bar);
        naturalOrderButton.setText("Natural Order");
        naturalOrderButton.addSelectionListener(new ViewSelectionListener(this));
        pathLabel = new Label(bar, SWT.NONE);
        pathLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        stack = new Composite(this, SWT.NONE);
        stack.setLayout(stackLayout);
        stack.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // The order of the three children does not matter; stackLayout.topControl decides which
        // one is shown.
        treeViewer = createTree(stack);
        tableViewer = createTable(stack);
        jsonText = new StyledText(stack, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
        jsonText.setFont(JFaceResources.getTextFont());

        Composite status = new Composite(this, SWT.NONE);
        status.setLayout(new GridLayout(2, false));
        status.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        statusLabel = new Label(status, SWT.NONE);
        statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        cancelButton = new Button(status, SWT.PUSH);
        cancelButton.setText("Cancel");
        cancelButton.setEnabled(false);
        cancelButton.addSelectionListener(new CancelOperationListener(this));

        // saveState aborts a running query and stores the column state when the tab closes.
        addDisposeListener(e -> saveState());
        // The type lookup runs in the background, so the view counts as writable until its answer
        // arrives.
        checkReadOnly(collectionName);
        // Shows the table and its current level before any documents are loaded.
        setViewMode(ViewMode.TABLE);
        // The fields start as "{}", so the first query matches all documents with no sort and a
        // limit of 50.
        toolbar.runAction();
    }

    /**
     * All mode items share one listener, which reads back which of them is pressed.
     */
    private ToolItem modeItem(ToolBar bar, String text) {
        ToolItem item = new ToolItem(bar, SWT.RADIO);
        item.setText(text);
        item.addSelectionListener(new ViewActionListener(this));
        return item;
    }

    /**
     * The check items act as one radio group: the format is stored only when the item becomes
     * checked, and showExportFormat then checks the current format's item again, so unchecking the
     * current format changes nothing.
     */
    private MenuItem formatItem(Menu menu, String text, ExportFormat format) {
        MenuItem item = new MenuItem(menu, SWT.CHECK);
        item.setText(text);
        item.addListener(SWT.Selection, e -> {
            // The same steps as JsonMongoshSelectionListener takes for its format.
            if (item.getSelection()) {
                controller.exportSettings().setFormat(format);
                controller.exportSettings().apply(controller.currentPath(), true);
                // Also stored globally, as well as in the controller's export settings.
                AppSettings.instance().setExportFormat(format);
                AppSettings.instance().flush();
            }
            showExportFormat();
        });
        return item;
    }

    /**
     * The rows of the TableLevel set by refreshView are the roots, and each node's children hang
     * below it.
     */
    private TreeViewer createTree(Composite parent) {
        TreeViewer viewer = new TreeViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        viewer.getTree().setHeaderVisible(true);
        viewer.setContentProvider(new ITreeContentProvider() {
            @Override
            public Object[] getElements(Object input) {
                return ((TableLevel) input).getRows().toArray();
            }

            @Override
            public Object[] getChildren(Object element) {
                return ((DocumentNode) element).getChildList().toArray();
            }

            @Override
            public Object getParent(Object element) {
                return ((DocumentNode) element).getParent();
            }

            @Override
            public boolean hasChildren(Object element) {
                // A node counts as expandable exactly when its child list is not empty.
                return !((DocumentNode) element).getChildList().isEmpty();
            }
        });
        treeColumn(viewer, "Key", 200, element -> ((DocumentNode) element).getName());
        treeColumn(viewer, "Value", 300, element -> DocumentTrees.displayValue((DocumentNode) element));
        treeColumn(viewer, "Type", 100, element -> DocumentTrees.typeName((DocumentNode) element));
        viewer.addDoubleClickListener(e -> openSelection());
        return viewer;
    }

    private static void treeColumn(TreeViewer viewer, String title, int width, CellStyleProvider text) {
        TreeViewerColumn column = new TreeViewerColumn(viewer, SWT.LEFT);
        column.getColumn().setText(title);
        // Widths are given unscaled and scaled for the display here.
        column.getColumn().setWidth(FutureUtils.scaled(width));
        column.setLabelProvider(new DelegatingColumnLabelProvider(text));
    }

    /**
     * The rows list is the input, while the columns are disposed and rebuilt for each level by
     * showTable.
     */
    private TableViewer createTable(Composite parent) {
        TableViewer viewer = new TableViewer(parent, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        Table table = viewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // Records the column under the pointer before a double-click or menu handles it; a press
        // outside any cell clears it, so the selection falls back to whole rows.
        table.addListener(SWT.MouseDown, e -> {
            ViewerCell cell = viewer.getCell(new Point(e.x, e.y));
            // Each SWT column's data is the TableColumn that showTable stored in it.
            selectedColumn = cell == null ? null : (TableColumn) table.getColumn(cell.getColumnIndex()).getData();
        });
        viewer.addDoubleClickListener(e -> openSelection());
        Menu menu = new Menu(table);
        MenuItem hideItem = new MenuItem(menu, SWT.PUSH);
        hideItem.setText("Hide Column");
        hideItem.addListener(SWT.Selection, e -> {
            // The column is null when the menu opens past the last column, and then Hide does
            // nothing.
            if (menuColumn != null) {
                controller.viewState.hideColumn(menuColumn);
                refreshView();
            }
        });
        MenuItem showItem = new MenuItem(menu, SWT.PUSH);
        showItem.setText("Show All Columns");
        showItem.addListener(SWT.Selection, e -> {
            controller.viewState.showAllColumns();
            refreshView();
        });
        MenuItem resetItem = new MenuItem(menu, SWT.PUSH);
        resetItem.setText("Reset Column Widths");
        resetItem.addListener(SWT.Selection, e -> {
            controller.viewState.resetColumnWidths();
            refreshView();
        });
        table.setMenu(menu);
        // MenuDetect reports display coordinates, which toControl turns into table coordinates.
        table.addListener(SWT.MenuDetect, e -> menuColumn = columnAt(table, table.toControl(e.x, e.y).x));
        return viewer;
    }

    /**
     * The column under x, counted through the columns in their shown order.
     */
    private static TableColumn columnAt(Table table, int x) {
        // Adds the horizontal scroll position so that x counts from the left edge of the content,
        // then walks the columns in their shown order, taking away each width; a point past all
        // columns gives null.
        int offset = x + (table.getHorizontalBar() == null ? 0 : table.getHorizontalBar().getSelection());
        for (int index : table.getColumnOrder()) {
            org.eclipse.swt.widgets.TableColumn column = table.getColumn(index);
            // Example: with shown widths 100, 0 (hidden) and 150 and x = 120, the walk gives 20
            // after the first column, passes the hidden one, and 20 < 150 picks the third; a
            // hidden column, at width 0, is never picked.
            if (offset < column.getWidth()) {
                return (TableColumn) column.getData();
            }
            offset -= column.getWidth();
        }
        return null;
    }

    private void checkReadOnly(String collectionName) {
        Thread thread = new Thread(() -> {
            try {
                // A MongoDB view is listed with type "view"; a missing entry or any other type
                // leaves the view writable.
                Document info = database.listCollections().filter(Filters.eq("name", collectionName)).first();
                boolean view = info != null && "view".equals(info.getString("type"));
                // Set on the UI thread, where readOnly is read.
                asyncExecOnUiThread(() -> readOnly = view);
            } catch (RuntimeException e) {
                // The query reports an unreachable server; the view stays writable until then.
                Logger.warn(e, "Cannot read the type of {}", collectionName);
            }
        }, "Collection type " + stateKey);
        // A daemon thread does not keep the application running if the lookup hangs.
        thread.setDaemon(true);
        thread.start();
    }

    private void saveState() {
        if (operation != null) {
            operation.abort();
        }
        DocsTableViewState state = controller.viewState;
        // An empty state removes the stored entry instead of storing empty XML.
        AppSettings.instance().setViewState(stateKey, state.isEmpty() ? null : state.toXml());
        AppSettings.instance().flush();
    }

    //--------------------------------------------------------------------------------------------
    // Query and operations
    //--------------------------------------------------------------------------------------------

    /**
     * Runs a find on the collection; a query still running is dropped.
     */
    void runQuery(Bson filter, Bson sort, int limit) {
        // A query still running is aborted; its callbacks are also stopped by the new token below,
        // even if they are already queued.
        if (operation != null) {
            operation.abort();
        }
        lastFilter = filter;
        lastSort = sort;
        lastLimit = limit;
        RequestToken token = new RequestToken();
        queryToken = token;
        // A query can be cancelled, so Run is disabled and Cancel enabled.
        startOperation("Loading documents...", true);
        operation = holder.run(filter, sort, limit, new QueryCallback() {
            @Override
            public void onResult(QueryResult result) {
                asyncExecOnUiThread(() -> {
                    // Checked on the UI thread, so a result that arrives after a newer query, a
                    // cancel or a write has started leaves the screen alone.
                    if (queryToken != token) {
                        return;
                    }
                    endOperation();
                    controller.showDocuments(result.getDocuments());
                    // refreshView runs after the controller has the new documents, so the columns
                    // are worked out from them.
                    refreshView();
                    showStatus(result.getDocuments().size() + " documents");
                });
            }

            @Override
            public void onAborted(QueryResult result) {
                // cancelOperation or a newer query has already taken over the view.
            }

            @Override
            public void onError(QueryResult result, Throwable throwable) {
                asyncExecOnUiThread(() -> {
                    if (queryToken != token) {
                        return;
                    }
                    endOperation();
                    showStatus("Query failed: " + throwable.getMessage());
                });
            }
        });
    }

    void cancelOperation() {
        if (operation != null) {
            operation.abort();
        }
        // Clearing the token makes a result that is already on its way be ignored; the buttons and
        // status are reset even when nothing runs.
        queryToken = null;
        endOperation();
        showStatus("Cancelled");
    }

    private void startOperation(String text, boolean cancelable) {
        operationCancelable = cancelable;
        // The status Cancel button is enabled for writes too, while the toolbar's Cancel follows
        // the cancelable flag.
        cancelButton.setEnabled(true);
        toolbar.setRunning(cancelable);
        showStatus(text);
    }

    private void endOperation() {
        operation = null;
        operationCancelable = false;
        cancelButton.setEnabled(false);
        toolbar.setRunning(false);
    }

    /**
     * Sends a write off the UI thread and loads the documents again once it is done; the write
     * cannot be cancelled.
     */
    private void runWrite(String text, Runnable write) {
        // A running query is dropped and its token cleared, so that its result cannot overwrite
        // the reload that follows the write.
        if (operation != null) {
            operation.abort();
            queryToken = null;
        }
        startOperation(text, false);
        Thread thread = new Thread(() -> {
            try {
                write.run();
                asyncExecOnUiThread(() -> {
                    // After a successful write, the last query runs again to show the change.
                    endOperation();
                    refreshViewData();
                });
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught; the message goes to the status line with the
                // operation's text in front of it.
                asyncExecOnUiThread(() -> {
                    endOperation();
                    showStatus(text + " failed: " + e.getMessage());
                });
            }
        }, "Write " + stateKey);
        // A daemon thread, so a write that is still running does not keep the application alive.
        thread.setDaemon(true);
        thread.start();
    }

    void showStatus(String text) {
        statusLabel.setText(text);
    }

    @Override
    public void asyncExecOnUiThread(Runnable runnable) {
        // Checked twice: the display may already be gone when posting, and the view may be
        // disposed before the posted code runs.
        if (!display.isDisposed()) {
            display.asyncExec(() -> {
                if (!isDisposed()) {
                    runnable.run();
                }
            });
        }
    }

    @Override
    public boolean isCurrent(RequestToken token) {
        // True only for the latest query's or the latest lookup's token; any older token is stale.
        return token == queryToken || token == lookupToken;
    }

    /**
     * Runs the last query again.
     */
    void refreshViewData() {
        runQuery(lastFilter, lastSort, lastLimit);
    }

    /**
     * Runs the query again with this sort, put in the Sort field as if typed there.
     */
    public void setSort(Bson sort) {
        // Goes through runAction, so the filter field is parsed again, and an invalid filter there
        // blocks the query with this sort.
        toolbar.sortText.setText(sort.toBsonDocument().toJson());
        toolbar.runAction();
    }

    @Override
    public void refresh() {
        refreshViewData();
    }

    /**
     * With all, loads the documents again; otherwise reads the selected documents again from the
     * server and puts them in place of the shown ones.
     */
    @Override
    public void apply(boolean all) {
        if (all) {
            refreshViewData();
            return;
        }
        // A new token makes the lookups of an earlier apply(false) stale.
        RequestToken token = new RequestToken();
        lookupToken = token;
        for (RootDocument shown : getSelectedDocuments()) {
            // Each selected document is read again by its _id with a limit of 1.
            holder.run(Filters.eq("_id", shown.getKeyValue()), null, 1, new AsyncQueryResultHandler(holder, this, token, (found, error) -> {
                if (error != null) {
                    showStatus("Cannot refresh the document: " + ((Throwable) error).getMessage());
                } else {
                    controller.replaceDocument(shown, (RootDocument) found);
                    // Replaced documents belong to the primary level, so that level is refreshed
                    // and not the current one.
                    controller.primaryLevel().refresh();
                }
            }));
        }
    }

    public int getDocumentsToLoad() {
        return toolbar.limitSpinner.getSelection();
    }

    /**
     * Sets the number of documents the query loads and runs it.
     */
    public void setDocumentsToLoad(int count) {
        // Spinner.setSelection clamps the value to the range 1 to Integer.MAX_VALUE, so 0 loads
        // one document.
        toolbar.limitSpinner.setSelection(count);
        toolbar.runAction();
    }

    public MongoCollection<Document> getCollection() {
        return collection;
    }

    //--------------------------------------------------------------------------------------------
    // Modes and levels
    //--------------------------------------------------------------------------------------------

    @Override
    public void setViewMode(ViewMode mode) {
        viewMode = mode;
        treeModeItem.setSelection(mode == ViewMode.TREE);
        tableModeItem.setSelection(mode == ViewMode.TABLE);
        jsonModeItem.setSelection(mode == ViewMode.JSON);
        // Any mode other than TREE or TABLE shows the JSON text.
        stackLayout.topControl = mode == ViewMode.TREE ? treeViewer.getControl() : mode == ViewMode.TABLE ? tableViewer.getControl() : jsonText;
        // StackLayout switches the shown control only when layout runs.
        stack.layout();
        refreshView();
    }

    /**
     * Switches to the mode whose item is pressed.
     */
    void runViewAction() {
        // A radio item reports its release too, before the newly pressed item is set.
        if (treeModeItem.getSelection()) {
            setViewMode(ViewMode.TREE);
        } else if (tableModeItem.getSelection()) {
            setViewMode(ViewMode.TABLE);
        } else if (jsonModeItem.getSelection()) {
            setViewMode(ViewMode.JSON);
        }
    }

    @Override
    public boolean isTreeView() {
        return viewMode == ViewMode.TREE;
    }

    @Override
    public boolean isTableView() {
        return viewMode == ViewMode.TABLE;
    }

    @Override
    public boolean isJsonView() {
        return viewMode == ViewMode.JSON;
    }

    @Override
    public ViewState getViewState() {
        return new ViewState(viewMode);
    }

    /**
     * Depth 1 is the documents themselves, depth 2 the first step into a field, and anything
     * deeper counts as tertiary.
     */
    boolean isPrimaryLevel() {
        return controller.depth() == 1;
    }

    boolean isSecondaryLevel() {
        return controller.depth() == 2;
    }

    boolean isTertiaryLevel() {
        return controller.depth() > 2;
    }

    /**
     * Each depth class has its own expand-embedded flag in AppSettings.
     */
    private FlagSetting levelSetting() {
        AppSettings settings = AppSettings.instance();
        return isPrimaryLevel() ? settings.getPrimarySetting() : isSecondaryLevel() ? settings.getSecondarySetting() : settings.getTertiarySetting();
    }

    /**
     * Shows the current level again in the current mode, its columns and order worked out anew.
     */
    void refreshView() {
        if (isDisposed()) {
            return;
        }
        TableLevel level = controller.currentLevel();
        // The level is updated before its path, sort and columns are read below.
        level.update();
        ViewLevelPath path = level.getPath();
        // At the top level only the collection name is shown; deeper levels add their path after "
        // > ".
        pathLabel.setText(collection.getNamespace().getCollectionName() + (path.isEmpty() ? "" : " > " + path.toPathString(null)));
        expandItem.setSelection(levelSetting().isEnabled());
        // The natural-order toggle is pressed exactly when the level has no sort.
        naturalOrderButton.setSelection(level.getSortState() == null);
        stepOutItem.setEnabled(!isPrimaryLevel());
        showExportFormat();
        // Columns and rows are rebuilt, so a column clicked before belongs to the old layout.
        selectedColumn = null;
        if (viewMode == ViewMode.TREE) {
            treeViewer.setInput(level);
        } else if (viewMode == ViewMode.TABLE) {
            showTable(level);
        } else {
            // Each row becomes relaxed JSON on a line of its own.
            jsonText.setText(level.getRows().stream().map(row -> DocumentTrees.toJson(row, JsonMode.RELAXED)).collect(Collectors.joining("\n")));
        }
        // The label's text width changes with the path, so its row is laid out again.
        pathLabel.getParent().layout();
    }

    private void showExportFormat() {
        ExportFormat format = controller.exportSettings().formatFor(controller.currentPath());
        tableItem.setSelection(format == ExportFormat.TABLE);
        jsonMongoshItem.setSelection(format == ExportFormat.JSON_MONGOSH);
        jsonItem.setSelection(format == ExportFormat.JSON);
        csvItem.setSelection(format == ExportFormat.CSV);
        excelItem.setSelection(format == ExportFormat.EXCEL);
    }

    private void showTable(TableLevel level) {
        Table table = tableViewer.getTable();
        DocsTableViewState state = controller.viewState;
        // Disposing, creating, sizing and reordering columns fires Resize and Move events, and
        // this flag keeps them from being stored as the user's.
        buildingTable = true;
        // Drawing is off while columns are rebuilt, to avoid flicker.
        table.setRedraw(false);
        table.setSortColumn(null);
        for (org.eclipse.swt.widgets.TableColumn old : table.getColumns()) {
            old.dispose();
        }
        List<TableColumn> columns = level.getColumns();
        SortState sort = level.getSortState();
        for (TableColumn column : columns) {
            TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, SWT.LEFT);
            org.eclipse.swt.widgets.TableColumn widget = viewerColumn.getColumn();
            widget.setText(DocumentTrees.header(level, column));
            widget.setData(column);
            widget.setMoveable(true);
            boolean hidden = state.isHidden(column);
            // A hidden column is zero wide and cannot be resized, so it cannot be dragged open;
            // its stored width stays untouched.
            widget.setWidth(hidden ? 0 : state.getWidth(column));
            widget.setResizable(!hidden);
            viewerColumn.setLabelProvider(new DelegatingColumnLabelProvider(row -> DocumentTrees.cellText(level, (DocumentNode) row, column)));
            widget.addListener(SWT.Resize, e -> {
                // A width is stored only for a user resize of a shown column, and not for the
                // width GTK adds to the last column to fill the table.
                if (!buildingTable && !state.isHidden(column) && !isFilling(table, widget, state)) {
                    state.setWidth(column, widget.getWidth());
                }
            });
            widget.addListener(SWT.Move, e -> {
                // Move fires for each column whose position changed; comparing with shownOrder,
                // which storeColumnOrder updates, skips the events that follow the first store.
                if (!buildingTable && !Arrays.equals(table.getColumnOrder(), shownOrder)) {
                    storeColumnOrder();
                }
            });
            widget.addListener(SWT.Selection, e -> sortBy(level, column));
            // The header arrow is drawn on the column whose path matches the level's sort.
            if (sort != null && sort.column.equals(column.getPath())) {
                table.setSortColumn(widget);
                table.setSortDirection(sort.ascending ? SWT.UP : SWT.DOWN);
            }
        }
        // Columns with a stored position come first in that order, the others after them as found.
        Map<String, Integer> indexes = state.getColumnIndexes();
        Integer[] order = new Integer[columns.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Example: for columns a, b, c with stored positions c to 0 and a to 1 and none for b, the
        // keys are 1, MAX_VALUE, 0, giving the order [2, 0, 1]; Arrays.sort on objects is stable,
        // so unstored columns keep their found order.
        Arrays.sort(order, Comparator.comparing(i -> indexes.getOrDefault(columns.get(i).getPath().toPathString(null), Integer.MAX_VALUE)));
        shownOrder = Arrays.stream(order).mapToInt(Integer::intValue).toArray();
        table.setColumnOrder(shownOrder);
        // Rows are set after the columns exist, so each column's label provider fills its cells.
        tableViewer.setInput(level.getRows());
        table.setRedraw(true);
        buildingTable = false;
    }

    /**
     * GTK widens the last column shown to fill the table; that width is not the user's.
     */
    private static boolean isFilling(Table table, org.eclipse.swt.widgets.TableColumn widget, DocsTableViewState state) {
        // Finds the last shown column that is not hidden; the loop stops at position 0, so the
        // first column counts even if it is hidden.
        int[] order = table.getColumnOrder();
        int last = order.length - 1;
        while (last > 0 && state.isHidden((TableColumn) table.getColumn(order[last]).getData())) {
            last--;
        }
        // A resize of any other column is the user's.
        if (table.getColumn(order[last]) != widget) {
            return false;
        }
        int total = 0;
        for (org.eclipse.swt.widgets.TableColumn column : table.getColumns()) {
            total += column.getWidth();
        }
        // When all widths together fit in the client area, the last column is only filling it.
        // Example: client width 800 and columns of 200, 300 and a last one grown to 300 give 800
        // <= 800, so that width is not stored.
        return total <= table.getClientArea().width;
    }

    private void storeColumnOrder() {
        Table table = tableViewer.getTable();
        // Positions of the columns of other levels stay as they were.
        Map<String, Integer> indexes = new HashMap<>(controller.viewState.getColumnIndexes());
        int[] order = table.getColumnOrder();
        shownOrder = order;
        // Positions are keyed by each column's path string, in the shown order.
        for (int position = 0; position < order.length; position++) {
            indexes.put(((TableColumn) table.getColumn(order[position]).getData()).getPath().toPathString(null), position);
        }
        controller.viewState.applyColumnIndexes(indexes);
    }

    /**
     * A click on the sorted column turns its direction; on another column sorts it ascending.
     */
    private void sortBy(TableLevel level, TableColumn column) {
        SortState sort = level.getSortState();
        // Example: a column sorted ascending turns descending and a descending one turns
        // ascending, while a new column, or a level with no sort, starts ascending.
        boolean ascending = sort == null || !sort.column.equals(column.getPath()) || !sort.ascending;
        level.setSortState(new SortState(column.getPath(), ascending));
    }

    /**
     * In the tree, opens or closes the selected nodes; in the table, steps into the selected cell
     * when it holds an embedded document or array.
     */
    @Override
    public void openSelection() {
        if (viewMode == ViewMode.TREE) {
            for (DocumentNode item : selectedItems()) {
                // Each selected node flips between open and closed on its own.
                treeViewer.setExpandedState(item, !treeViewer.getExpandedState(item));
            }
        } else if (viewMode == ViewMode.TABLE && selectedColumn != null) {
            List<DocumentNode> cells = getSelectedNodes();
            // Only a single cell that holds a document or array is stepped into; scalars and
            // multiple cells are ignored.
            if (cells.size() == 1 && cells.get(0) instanceof CompositeDocumentNode) {
                stepInto(selectedColumn.getPath(), cells);
            }
        }
    }

    /**
     * In the tree, opens the selected nodes down to their leaves; in the table, steps into the
     * selected column with the values of all rows.
     */
    public void expandSelected() {
        if (viewMode == ViewMode.TREE) {
            for (DocumentNode item : selectedItems()) {
                treeViewer.expandToLevel(item, AbstractTreeViewer.ALL_LEVELS);
            }
        } else if (viewMode == ViewMode.TABLE && selectedColumn != null) {
            TableLevel level = controller.currentLevel();
            // Takes the column's values from every row of the level, not just the selected ones.
            stepInto(selectedColumn.getPath(), level.valuesAt(level.getRows(), selectedColumn));
        }
    }

    private void stepInto(ViewLevelPath path, List<DocumentNode> values) {
        // The controller pushes the new level, and refreshView then shows it with its own columns.
        controller.stepInto(path, values);
        refreshView();
    }

    /**
     * Steps out of the current level back to the one it was opened from.
     */
    public void opDone() {
        // stepOut returns false when there is no level to step out to, and then nothing is
        // redrawn.
        if (controller.stepOut()) {
            refreshView();
        }
    }

    //--------------------------------------------------------------------------------------------
    // Selection
    //--------------------------------------------------------------------------------------------

    /**
     * Nodes selected in the tree or rows selected in the table; nothing in JSON mode.
     */
    private List<DocumentNode> selectedItems() {
        if (viewMode == ViewMode.TREE) {
            // The viewers hold DocumentNode elements, so the untyped list is returned as nodes.
            return treeViewer.getStructuredSelection().toList();
        }
        if (viewMode == ViewMode.TABLE) {
            return tableViewer.getStructuredSelection().toList();
        }
        return Collections.emptyList();
    }

    /**
     * The selected nodes: in the table, the selected rows' cells under the clicked column, or the
     * rows themselves before any column is clicked.
     */
    public List<DocumentNode> getSelectedNodes() {
        List<DocumentNode> items = selectedItems();
        if (viewMode != ViewMode.TABLE || selectedColumn == null) {
            return items;
        }
        // Maps the selected rows to their cells in the clicked column; a row without that field
        // may give no node, and getDocumentState reads an empty result for one row as an empty
        // cell.
        return controller.currentLevel().valuesAt(items, selectedColumn);
    }

    /**
     * The one selected node, or null when none or several are selected.
     */
    public DocumentNode getSelectedNode() {
        List<DocumentNode> nodes = getSelectedNodes();
        // Several nodes count as no single selection, just like none.
        return nodes.size() == 1 ? nodes.get(0) : null;
    }

    /**
     * The dotted path of the one selected node in its document, or null.
     */
    public String getSelectedPath() {
        DocumentNode node = getSelectedNode();
        return node == null ? null : node.getPath();
    }

    /**
     * The documents that hold the selection, each once.
     */
    public List<RootDocument> getSelectedDocuments() {
        // A LinkedHashSet keeps the first-seen order and lists a document once even when several
        // of its fields are selected; nodes without a root are skipped.
        Set<RootDocument> documents = new LinkedHashSet<>();
        for (DocumentNode item : selectedItems()) {
            if (item.getRoot() != null) {
                documents.add(item.getRoot());
            }
        }
        return new ArrayList<>(documents);
    }

    /**
     * The dotted path of the clicked table column from the document root; null when none is clicked.
     */
    public String getSelectedColumnPath() {
        return selectedColumn == null ? null : selectedColumn.getPath().toPathString(null);
    }

    public boolean hasSelection() {
        return !selectedItems().isEmpty();
    }

    @Override
    public boolean hasTextSelection() {
        // Text selection counts only in JSON mode, where jsonText is shown.
        return viewMode == ViewMode.JSON && jsonText.getSelectionCount() > 0;
    }

    @Override
    public SelectionState getSelectionState() {
        SelectionState state = new SelectionState(readOnly);
        List<DocumentNode> nodes = getSelectedNodes();
        int documents = getSelectedDocuments().size();
        state.itemsSelected = hasSelection();
        // A single whole document is not a field.
        state.fieldSelected = nodes.size() == 1 && !(nodes.get(0) instanceof RootDocument);
        state.documentSelected = documents == 1;
        state.documentsSelected = documents > 1;
        return state;
    }

    public DocumentState getDocumentState() {
        DocumentState state = new DocumentState(readOnly);
        int documents = getSelectedDocuments().size();
        state.oneDocument = documents == 1;
        state.severalDocuments = documents > 1;
        state.tableMode = viewMode == ViewMode.TABLE;
        DocumentNode node = getSelectedNode();
        if (node != null) {
            DocumentNode parent = node.getParent();
            state.objectSelected = node instanceof ObjectNode;
            state.arraySelected = node instanceof ArrayNode;
            state.elementSelected = parent instanceof ArrayNode;
            // A top-level _id is not counted as an editable field, while an _id nested deeper is.
            state.fieldSelected = parent instanceof ObjectNode && !(parent instanceof RootDocument && "_id".equals(node.getName()));
        }
        // One row is selected, a column is clicked, and the row has no value under that column.
        state.emptyCellSelected = viewMode == ViewMode.TABLE && selectedColumn != null && selectedItems().size() == 1 && getSelectedNodes().isEmpty();
        return state;
    }

    //--------------------------------------------------------------------------------------------
    // Clipboard and document operations
    //--------------------------------------------------------------------------------------------

    /**
     * Copies the selected field's value as JSON, the field as a JSON member, or its dotted path.
     */
    public void copy(CopyTarget target) {
        DocumentNode node = getSelectedNode();
        if (node == null) {
            return;
        }
        if (target == CopyTarget.VALUE) {
            toClipboard(DocumentTrees.toJson(node, JsonMode.RELAXED));
        } else if (target == CopyTarget.FIELD) {
            // Wraps the node as a one-field document and strips the outer braces, so {"a": 1}
            // gives "a": 1 ready to paste into another object.
            String json = new Document(node.getName(), DocumentTrees.toBson(node)).toJson();
            toClipboard(json.substring(1, json.length() - 1).trim());
        } else {
            // The node's dotted path from its document root.
            toClipboard(node.getPath());
        }
    }

    /**
     * Copies the selected text of the JSON view, else the selected field's value as plain text,
     * else the selected items in the export format.
     */
    public void copyValueAsText() {
        DocumentNode node = getSelectedNode();
        if (hasTextSelection()) {
            toClipboard(jsonText.getSelectionText());
        } else if (node != null && !(node instanceof RootDocument)) {
            // Scalars are copied as shown in the view; documents and arrays as relaxed JSON.
            toClipboard(node.isScalar() ? DocumentTrees.displayValue(node) : DocumentTrees.toJson(node, JsonMode.RELAXED));
        } else if (hasSelection()) {
            // Reached for a whole document or several nodes; these are exported with the current
            // level's columns.
            toClipboard(controller.exportSettings().export(selectedItems(), controller.currentLevel()));
        }
    }

    /**
     * Copies the documents that hold the selection in the export format.
     */
    public void copyDocuments() {
        List<DocumentNode> documents = new ArrayList<>(getSelectedDocuments());
        if (!documents.isEmpty()) {
            // Whole documents are exported against the primary level, whatever level is shown.
            toClipboard(controller.exportSettings().export(documents, controller.primaryLevel()));
        }
    }

    @Override
    public boolean canPaste() {
        // Reads the clipboard on every call.
        return !readOnly && fromClipboard() != null;
    }

    /**
     * Inserts the documents on the clipboard (one JSON document or an array of them).
     */
    public void pasteDocuments() {
        String text = fromClipboard();
        if (text == null || text.isBlank()) {
            return;
        }
        List<Document> documents;
        try {
            documents = DocumentTrees.parseDocuments(text);
        } catch (RuntimeException e) {
            showStatus("Cannot paste: " + e.getMessage());
            return;
        }
        // The insert runs off the UI thread and reloads the documents once it is done.
        runWrite("Pasting " + documents.size() + " document(s)", () -> collection.insertMany(documents));
    }

    /**
     * Deletes the documents that hold the selection, once the user confirms.
     */
    public void pressRemoveDocument() {
        List<Object> ids = new ArrayList<>();
        for (RootDocument document : getSelectedDocuments()) {
            ids.add(document.getKeyValue());
        }
        // Nothing happens when nothing is selected or the user declines.
        if (ids.isEmpty() || !MessageDialog.openConfirm(getShell(), "Delete", "Delete " + ids.size() + " document(s)?")) {
            return;
        }
        // One delete removes every selected document by its _id.
        runWrite("Deleting " + ids.size() + " document(s)", () -> collection.deleteMany(Filters.in("_id", ids)));
    }

    private void toClipboard(String text) {
        // An empty text is not copied, so the clipboard keeps what it had.
        if (text.isEmpty()) {
            return;
        }
        ClipboardText.set(display, text);
    }

    private String fromClipboard() {
        return ClipboardText.get(display);
    }
}
