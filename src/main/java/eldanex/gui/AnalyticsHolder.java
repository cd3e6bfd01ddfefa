/*
 * Builds and runs the application's main window. The constructor creates the shell, toolbar,
 * tree-and-tabs split, menu bar and listeners in dependency order, then applies the license state.
 * The selection helpers chain node to client to database to collection, and each returns null when
 * a link is missing. The commands for the menus, toolbar and tree start from these helpers and
 * open tabs in the tab window. Closing goes through canExit and confirmClose, and the closing flag
 * records that the window is going away.
 */
package eldanex.gui;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;

import app.utils.docsview.DocsView;
import document.report.DocumentReportWriter;
import document.report.DocumentWriter;
import app.utils.docsview.DocumentsView;
import t3.common.licensing.License;
import t3.document.model.ChartReportBase;
import t3.document.model.FieldNode;
import t3.document.model.InstanceNode;
import t3.document.model.ChartReportBase.ScanMode;
import t3.document.model.SchemaAnalyzer;
import t3.utils.PatternMatcher;
import t3.eldanex.gui.drawing.DrawingView;
import t3.eldanex.gui.editor.tabs.wrapper.WrapperTab;
import t3.eldanex.gui.scriptdialog.ScriptConnectionDialog;
import t3.eldanex.gui.tabs.CollectionTab;
import t3.eldanex.gui.tabs.ConnectionTab;
import t3.eldanex.gui.tabs.StandInTab;
import t3.eldanex.gui.tabs.TextTab;
import t3.eldanex.gui.viewer.DataViewer;
import t3.eldanex.gui.window.WindowState;
import t3.utils.AppFeature;
import t3.utils.Product;
import t3.utils.TrialTimer;
import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.ConnectionTreeNode.Kind;
import t3.utils.connman.model.ConnectionInfo;
import t3.utils.export.source.ExportSource;
import t3.utils.export.source.SourceResolver;
import t3.utils.gui.icons.IconType;
import t3.utils.settings.Settings;
import t3.utils.toolbar.MainToolbar;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabWindow;

/**
 * The main window: toolbar on top, the connection tree on the left, the tabs on the right and the
 * menu bar from MainMenuBuilder.
 */
public class AnalyticsHolder implements MainWindow {
    /**
     * Set by each constructor call, so it points to the most recently built window and is null
     * before the first one.
     */
    private static AnalyticsHolder instance;

    final Shell shell;
    private final SashForm sash;
    private final ConnectionTreeBase connectionTree;
    private final TabWindow tabWindow;
    private final MainMenuBuilder menuBuilder;
    private final MainToolbar toolbar;
    /**
     * Receives this before the constructor body has built the shell.
     */
    private final TaskPanel taskPanel = new TaskPanel(this);
    private final SqlConnections sqlConnections;
    private final ToolItem schemaButton, compareButton, searchButton, trialButton;
    /**
     * Set by onClosed and exit, and read through isClosing.
     */
    private boolean closing;
    /** The copy of the File menu that the tree menu's File Menu popped up last. */
    Menu shellMenu;

    public static AnalyticsHolder getInstance() {
        return instance;
    }

    public AnalyticsHolder(Display display) {
        // Registered before anything else is built, so components created below already reach this
        // window through getInstance and MainHolder.
        instance = this;
        MainHolder.appWindow = this;
        shell = new Shell(display);
        shell.setText(Product.getName() + " for MongoDB");
        shell.setLayout(new GridLayout(1, false));
        sqlConnections = new SqlConnections(shell);

        Settings settings = Settings.getInstance();
        // Stored settings override the current static defaults. valueOf throws
        // IllegalArgumentException for a stored name that is not a ToolbarIconSize constant.
        ToolbarPreferences.iconSize = ToolbarIconSize.valueOf(settings.get("toolbar.iconSize", ToolbarPreferences.iconSize.name()));
        ToolbarPreferences.showIcons = settings.getBoolean("toolbar.showIcons", ToolbarPreferences.showIcons);
        // The toolbar is created only after both preferences are set, because its icon size and
        // label mode are fixed here.
        toolbar = new MainToolbar(shell, ToolbarPreferences.iconSize.getSize(), ToolbarPreferences.showIcons);
        schemaButton = toolbar.addButton("Schema", IconType.SchemaExplorer, new SchemaToolbarListener());
        compareButton = toolbar.addButton("Compare", IconType.DCS, new CompareToolbarListener());
        searchButton = toolbar.addButton("Value Search", IconType.Search, new SearchIconListener());
        toolbar.addButton("Export", IconType.Export, new ExportToolbarAdapter());
        License license = Product.getLicense();
        // The text starts empty; refreshLicenseStatus at the end of the constructor sets it.
        trialButton = toolbar.addButton("", IconType.Trial, new TrialToolbarListener(license, toolbar.getToolBar()));

        sash = new SashForm(shell, SWT.HORIZONTAL);
        sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        Composite treeArea = new Composite(sash, SWT.NONE);
        treeArea.setLayout(new FillLayout());
        connectionTree = new ConnectionTreeBase(treeArea, SWT.SINGLE | SWT.BORDER);
        connectionTree.initialize();
        tabWindow = new TabWindow(sash, connectionTree);
        // The tree takes one quarter of the width and the tabs take three quarters.
        sash.setWeights(1, 3);

        // The menu builder needs the tab window, and the tree's menu items below need the menu
        // builder, so this order must hold.
        menuBuilder = new MainMenuBuilder(this, tabWindow, true);
        menuBuilder.createMenuBar(shell);
        connectionTree.addMenuItem("&Open", new HandlerActionListener(menuBuilder));
        connectionTree.addMenuItem("Open with Document &Count...", SelectionListener.widgetSelectedAdapter(e -> openLimited()));
        connectionTree.addMenuItem("&Refresh", new ToolbarKeyListener(menuBuilder));
        new MenuHandler(this, connectionTree.menu);
        connectionTree.setDefaultAction(this::handleSelection);
        // Both a tree selection and a tab switch can change which commands apply, so each one
        // recomputes the menu state.
        connectionTree.getViewer().addSelectionChangedListener(e -> updateMenuState());
        tabWindow.getTabFolder().addSelectionListener(this::updateMenuState);

        shell.addShellListener(new ShellCloseGuard(this));
        shell.addShellListener(new ShellCloseListener(this, WindowState.getInstance()::save));
        // The move listener is added after the saved bounds are restored, so the moves caused by
        // restoring never reach it.
        WindowState.getInstance().restore(shell);
        shell.addControlListener(new WindowMoveListener(this));
        toolbar.setVisible(settings.getBoolean("toolbar.visible", true));
        // This needs the toolbar buttons and the menu builder, so it runs only once all of them
        // exist.
        refreshLicenseStatus();
        TrialTimer.restart();
    }

    public void open() {
        shell.open();
        // The quickstart tab is opened after the shell is visible.
        if (Settings.getInstance().isQuickstartEnabled()) {
            openQuickstart();
        }
    }

    @Override
    public Shell getShell() {
        return shell;
    }

    public ConnectionTreeBase getConnectionTree() {
        return connectionTree;
    }

    public TabWindow getTabWindow() {
        return tabWindow;
    }

    public MainMenuBuilder getMenuBuilder() {
        return menuBuilder;
    }

    public MainToolbar getToolbar() {
        return toolbar;
    }

    public SqlConnections getSqlConnections() {
        return sqlConnections;
    }

    public TaskPanel getTaskPanel() {
        return taskPanel;
    }

    // ---------------------------------------------------------------- selection

    public ConnectionTreeNode getSelectedNode() {
        ConnectionTreeNode node = connectionTree.getSelectedItem();
        ConnectionTab tab = findConnectionTab(tabWindow);
        // With nothing selected in the tree, the node of the selected ConnectionTab is used
        // instead.
        return node == null && tab != null ? tab.getNode() : node;
    }

    public MongoClient getClient() {
        ConnectionTreeNode node = getSelectedNode();
        ConnectionHandle handle = node == null ? null : connectionTree.getHandle(node.getConnection());
        return handle == null ? null : handle.getClient();
    }

    public MongoDatabase getSelectedDatabase() {
        ConnectionTreeNode node = getSelectedNode();
        MongoClient client = getClient();
        // getClient returns null for a null node, so when client is non-null, node is non-null as
        // well.
        return client == null || node.getDatabaseName() == null ? null : client.getDatabase(node.getDatabaseName());
    }

    public MongoCollection<Document> getSelectedCollection() {
        ConnectionTreeNode node = getSelectedNode();
        MongoDatabase database = getSelectedDatabase();
        // The null check on database also covers a null node, for the same reason as in
        // getSelectedDatabase.
        return database == null || node.getKind() != Kind.COLLECTION ? null : database.getCollection(node.getName());
    }

    private static Tab selectedTab(TabWindow window) {
        Tab tab = window.getTabFolder().getSelectedTab();
        // Views inside a WrapperTab are reached through its inner tab; findConnectionTab looks at
        // the outer tab only.
        return tab instanceof WrapperTab ? ((WrapperTab) tab).getInnerTab() : tab;
    }

    public DocsView getDocsView(TabWindow window) {
        Tab tab = selectedTab(window);
        return tab instanceof CollectionTab ? ((CollectionTab) tab).getDocsView() : null;
    }

    public DocumentsView getDocumentsView(TabWindow window) {
        return getDocsView(window);
    }

    public DocumentsView findDocumentsView(TabWindow window) {
        return getDocsView(window);
    }

    public ConnectionTab findConnectionTab(TabWindow window) {
        Tab tab = window.getTabFolder().getSelectedTab();
        return tab instanceof ConnectionTab ? (ConnectionTab) tab : null;
    }

    public DataViewer getDataViewer(TabWindow window) {
        Tab tab = selectedTab(window);
        return tab instanceof DataViewer ? (DataViewer) tab : null;
    }

    public ResultView getResultView(TabWindow window) {
        Tab tab = selectedTab(window);
        return tab instanceof ResultView ? (ResultView) tab : null;
    }

    public DrawingView getDrawingView(TabWindow window) {
        Tab tab = selectedTab(window);
        return tab instanceof DrawingView ? (DrawingView) tab : null;
    }

    // ---------------------------------------------------------------- tabs

    public Tab openTab(ConnectionTreeNode node, String title) {
        // A null node gives a tab without a connection handle, as the quickstart tab uses.
        return new ConnectionTab(tabWindow.getTabFolder(), title, node,
                node == null ? null : connectionTree.getHandle(node.getConnection()));
    }

    public Tab showText(ConnectionTreeNode node, String title, String text) {
        // The fixed text is wrapped in a supplier, so Refresh View shows the same text again.
        return showResult(node, title, () -> text);
    }

    /**
     * A text tab whose text comes from the source, asked again on Refresh View.
     */
    public Tab showResult(ConnectionTreeNode node, String title, Supplier<String> source) {
        return new TextTab(tabWindow.getTabFolder(), title, node, source);
    }

    public Tab openStandIn(String feature, ConnectionTreeNode node) {
        return new StandInTab(tabWindow.getTabFolder(), feature, node);
    }

    public void showError(String title, Throwable e) {
        // Exceptions without a message show their toString, so the dialog names at least the
        // exception class.
        MessageDialog.openError(shell, title, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    /**
     * The answer of a command on the admin database of the selected node's connection, as a tab.
     */
    void showCommand(String title, String command) {
        ConnectionTreeNode node = getSelectedNode();
        MongoClient client = getClient();
        // A non-null client implies a non-null node, so the title below can read the node's
        // connection.
        if (client == null) {
            MessageDialog.openInformation(shell, title, "Select a connected connection first.");
            return;
        }
        try {
            // The command runs inside the supplier passed to the text tab; any RuntimeException
            // thrown before showResult returns is shown in an error dialog.
            showResult(node, title + " - " + node.getConnection().getDisplayName(),
                    () -> FormDialog.toJson(client.getDatabase("admin").runCommand(new Document(command, 1))));
        } catch (RuntimeException e) {
            showError(title, e);
        }
    }

    void openQuickstart() {
        // The null node gives a tab tied to no connection.
        Tab tab = openTab(null, "Quickstart");
        Composite body = new Composite(tab.getComposite(), SWT.NONE);
        body.setLayout(new GridLayout(1, false));
        new Label(body, SWT.WRAP).setText("Welcome to " + Product.getName()
                + " for MongoDB.\n\n1. File > Connect... and choose a connection.\n"
                + "2. Open a collection from the connection tree (double click).\n"
                + "3. Switch between Tree, Table and JSON view in the View menu.");
        Button connect = new Button(body, SWT.PUSH);
        connect.setText("Connect...");
        connect.addListener(SWT.Selection, e -> newConnection());
        // A full layout pass places the label and button that were added after the tab was
        // created.
        tab.getComposite().layout(true, true);
    }

    // ---------------------------------------------------------------- state

    public void refreshLicenseStatus() {
        License license = Product.getLicense();
        // A paused trial offers to resume; otherwise the button invites an upgrade.
        trialButton.setText(license.isTrialPaused() ? "Resume Trial" : "Want More?");
        schemaButton.setEnabled(Product.isFeatureEnabled(AppFeature.SCHEMA_EXPLORER));
        compareButton.setEnabled(Product.isFeatureEnabled(AppFeature.COMPARE_AND_SYNC));
        searchButton.setEnabled(Product.isFeatureEnabled(AppFeature.VALUE_SEARCH));
        // The button text and enabled states may have changed, so the toolbar is laid out again
        // and the menus are refreshed.
        toolbar.relayout();
        menuBuilder.refreshMenuBar();
        updateMenuState();
    }

    public void updateMenuState() {
        // Listeners can still call this after the shell is disposed; in that case nothing is
        // updated.
        if (shell.isDisposed()) {
            return;
        }
        ConnectionTreeNode node = getSelectedNode();
        boolean connected = node != null && connectionTree.isConnected(node.getConnection());
        // Collection commands need a connected node of collection kind; connected is already false
        // for a null node.
        boolean collection = connected && node.getKind() == Kind.COLLECTION;
        boolean docs = getDocumentsView(tabWindow) != null;
        Tab tab = selectedTab(tabWindow);
        MenuState state = new MenuState();
        state.openCollectionTab = collection;
        state.openAggregation = collection;
        state.openMapReduce = collection;
        state.openIntelliShell = connectionTree.isConnected();
        state.visualQueryBuilder = docs;
        state.aiHelper = docs;
        state.queryHistory = docs;
        // Refresh applies to a documents view and to a result tab, the kinds of tab whose content
        // can be fetched again.
        state.refreshView = docs || tab instanceof ResultView;
        state.fileEditor = tab instanceof TextTab;
        state.queryEditor = tab instanceof t3.eldanex.gui.query.QuerySavable;
        state.queryLoader = tab instanceof t3.eldanex.gui.query.QueryLoadable;
        state.taskEditor = tab instanceof t3.utils.TaskHolder;
        // Load file opens a script in a new tab of its own; a query loader in front takes Load as a query
        state.scriptLoader = !state.queryLoader;
        state.viewModes = docs;
        menuBuilder.applyMenuState(state);
        menuBuilder.setTabItemsState(tab != null, tab instanceof CollectionTab);
    }

    // ---------------------------------------------------------------- commands of the listeners

    /**
     * Lets the user choose a configured connection and connects it.
     */
    public void newConnection() {
        ConnectDialog dialog = new ConnectDialog(shell, ConnectionRegistry.getInstance().getConnections());
        // The dialog can return OK with no connection picked; in that case nothing happens.
        if (dialog.open() == Window.OK && dialog.selected != null) {
            // The tree may have been hidden from its own menu; connecting shows it again
            setViewVisible(true);
            connectionTree.connect(dialog.selected);
        }
    }

    /**
     * Opens the documents tab of a selected collection.
     */
    public void displaySelection(ConnectionTreeNode node) {
        tabWindow.openNode(node, TabWindow.DOCUMENTS);
    }

    /**
     * Opens the selected collection after asking how many documents to load.
     */
    void openLimited() {
        ConnectionTreeNode node = connectionTree.getSelectedItem();
        // This reads only the tree selection, not the tab fallback that getSelectedNode uses.
        if (node == null || node.getKind() != Kind.COLLECTION) {
            return;
        }
        // The tab is opened first, and the selected tab's documents view is then asked for its
        // current limit. For example, a limit of 1000 changed to 50 sets 50; cancelling leaves
        // 1000.
        displaySelection(node);
        DocsView view = getDocsView(tabWindow);
        Integer count = view == null ? null : askDocumentCount(view.getDocumentsToLoad());
        if (count != null) {
            view.setDocumentsToLoad(count);
        }
    }

    /**
     * The default action of a tree node: a collection opens, anything else expands or collapses.
     */
    public void handleSelection(ConnectionTreeNode node) {
        if (node == null) {
            return;
        }
        if (node.getKind() == Kind.COLLECTION) {
            displaySelection(node);
        } else {
            // Each default action flips the node between expanded and collapsed.
            connectionTree.getViewer().setExpandedState(node, !connectionTree.getViewer().getExpandedState(node));
        }
    }

    /**
     * Shows or hides the connection tree beside the tabs.
     */
    public void setViewVisible(boolean visible) {
        // Maximizing the tab folder hides the tree; null shows both again.
        sash.setMaximizedControl(visible ? null : tabWindow.getTabFolder().getControl());
    }

    public void openEditor() {
        openStandIn("SQL Query", getSelectedNode());
    }

    /**
     * Drops down a menu of the window; "shellMenu" is the menu bar, whose first menu pops up at the
     * cursor as a copy: SWT opens a menu bar's own menus only from the bar.
     */
    public void showMenu(String id) {
        Menu bar = shell.getMenuBar();
        // Only the id "shellMenu" with a non-empty menu bar does anything; any other id is
        // ignored.
        if ("shellMenu".equals(id) && bar != null && bar.getItemCount() > 0) {
            // The previous copy goes only now, as its items' selection may come after it hid
            if (shellMenu != null) {
                shellMenu.dispose();
            }
            shellMenu = new Menu(shell, SWT.POP_UP);
            copyItems(bar.getItem(0).getMenu(), shellMenu);
            shellMenu.setVisible(true);
        }
    }

    /** The items as they are when shown, each passing its selection on to its original. */
    private static void copyItems(Menu from, Menu to) {
        // The Show event is sent first, so items that update their text or enabled state on show
        // are copied in their current form.
        from.notifyListeners(SWT.Show, new Event());
        for (MenuItem item : from.getItems()) {
            // The style mask keeps only push, cascade and separator, so check and radio items
            // become plain push items.
            MenuItem copy = new MenuItem(to, item.getStyle() & (SWT.PUSH | SWT.CASCADE | SWT.SEPARATOR));
            copy.setText(item.getText());
            copy.setImage(item.getImage());
            copy.setEnabled(item.getEnabled());
            if (item.getMenu() != null) {
                copy.setMenu(new Menu(copy));
                copyItems(item.getMenu(), copy.getMenu());
            } else {
                // A selection on the copy fires a fresh, empty Selection event on the original
                // item, so the original's listeners run the command.
                copy.addListener(SWT.Selection, e -> item.notifyListeners(SWT.Selection, new Event()));
            }
        }
    }

    public void runConnectionOperations() {
        showCommand("Current Operations", "currentOp");
    }

    /**
     * Analyses every document of the selected collection and writes the schema report into a file
     * chosen by the user; a tab shows the progress.
     */
    public void openSchema() {
        ConnectionTreeNode node = getSelectedNode();
        MongoCollection<Document> collection = getSelectedCollection();
        if (collection == null) {
            MessageDialog.openInformation(shell, "Analyze Schema", "Select a collection to analyse.");
            return;
        }
        // The report is named "database.collection", scans all documents, and records the current
        // system user.
        ChartReportBase report = new ChartReportBase(node.getDatabaseName() + "." + node.getName(), ScanMode.ALL_DOCS,
                System.getProperty("user.name"));
        try {
            // The analysis iterates the whole collection before any tab opens; if it fails, an
            // error dialog appears and no tab is created.
            SchemaAnalyzer.analyze(report, collection.find());
        } catch (RuntimeException e) {
            showError("Analyze Schema", e);
            return;
        }
        Tab tab = openTab(node, "Schema - " + node.getName());
        Composite area = tab.getComposite();
        area.setLayout(new GridLayout(2, false));
        Tree fields = new Tree(area, SWT.BORDER);
        // The field tree spans both grid columns, so the button and the progress label share the
        // row below it.
        fields.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        for (InstanceNode root : report.rootNode.getInstances()) {
            addSchemaFields(fields, root);
        }
        Button write = new Button(area, SWT.PUSH);
        write.setText("Write Report...");
        Label progress = new Label(area, SWT.WRAP);
        progress.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // The report file is chosen and written only when the button is pressed, reusing the
        // report already analysed.
        write.addListener(SWT.Selection, e -> writeSchemaReport(report, area, progress, node.getName()));
        area.layout();
    }

    /**
     * Each field with its probability, and below it each of its types with that type's share.
     */
    private static void addSchemaFields(Widget parent, InstanceNode instance) {
        for (FieldNode field : instance.getFields()) {
            TreeItem fieldItem = schemaItem(parent, field.getPath() + "  " + PatternMatcher.formatPercent(field.getProbability()));
            for (InstanceNode type : field.getInstances()) {
                // Each type item becomes the parent of that type's own fields, so the tree nests
                // field, type, field and so on.
                addSchemaFields(schemaItem(fieldItem, type.getType() + "  " + PatternMatcher.formatPercent(type.getTypeProbability())), type);
            }
        }
    }

    private static TreeItem schemaItem(Widget parent, String text) {
        // Top-level items hang off the Tree itself; deeper items hang off their parent TreeItem.
        TreeItem item = parent instanceof Tree ? new TreeItem((Tree) parent, SWT.NONE) : new TreeItem((TreeItem) parent, SWT.NONE);
        item.setText(text);
        return item;
    }

    private void writeSchemaReport(ChartReportBase report, Composite area, Label progress, String name) {
        FileDialog dialog = new FileDialog(shell, SWT.SAVE);
        dialog.setFileName(name + "-schema.html");
        // With overwrite on, the save dialog asks before replacing an existing file.
        dialog.setOverwrite(true);
        String path = dialog.open();
        if (path == null) {
            return;
        }
        CompletableFuture<?> written = new DocumentReportWriter(report).generate(area, new DocumentWriter(),
                new File(path), progress::setText);
        // Completion may arrive off the UI thread, so the label update and the launch run through
        // asyncExec. The tab may have been closed in the meantime, which is why the label is
        // checked for disposal.
        written.whenComplete((file, error) -> shell.getDisplay().asyncExec(() -> {
            if (!progress.isDisposed()) {
                progress.setText(error == null ? "Schema report written to " + path : "Schema report failed: " + error.getMessage());
            }
            if (error == null) {
                // Opens the written file with the program the system associates with it.
                Program.launch(path);
            }
        }));
    }

    public void openCompare() {
        openStandIn("Compare and Sync", getSelectedNode());
    }

    public void openValueSearch() {
        openStandIn("Value Search", getSelectedNode());
    }

    /**
     * Exports the selected collection, or each collection of the selected database, as JSON lines
     * (one relaxed extended-JSON document per line) into files chosen by the user.
     */
    public void startExport() {
        ConnectionTreeNode node = getSelectedNode();
        MongoDatabase database = getSelectedDatabase();
        // A null database also covers a null node, so node is non-null below.
        if (database == null) {
            MessageDialog.openInformation(shell, "Export", "Select a database or a collection to export.");
            return;
        }
        List<String> names = new ArrayList<>();
        // A database node exports each of its child collections by name.
        if (node.getKind() == Kind.COLLECTION) {
            names.add(node.getName());
        } else {
            for (ConnectionTreeNode child : node.getChildren()) {
                names.add(child.getName());
            }
        }
        String target;
        // A single name gets a file chooser and target is that file. Several names get a folder,
        // with one file per collection: a database with orders and users gives orders.json and
        // users.json. A database with just one collection also takes this single-file branch.
        if (names.size() == 1) {
            FileDialog dialog = new FileDialog(shell, SWT.SAVE);
            dialog.setFileName(names.get(0) + ".json");
            dialog.setOverwrite(true);
            target = dialog.open();
        } else {
            DirectoryDialog dialog = new DirectoryDialog(shell);
            dialog.setMessage("Folder for the exported collections");
            target = dialog.open();
        }
        if (target == null) {
            return;
        }
        // Relaxed mode writes numbers and dates in plain JSON forms instead of the canonical type
        // wrappers.
        JsonWriterSettings json = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build();
        // Running as a task makes canExit keep the window open until the export finishes.
        taskPanel.run("Export", () -> {
            for (String name : names) {
                java.nio.file.Path file = names.size() == 1 ? Paths.get(target) : Paths.get(target, name + ".json");
                try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8);
                        MongoCursor<Document> cursor = database.getCollection(name).find().iterator()) {
                    while (cursor.hasNext()) {
                        writer.write(cursor.next().toJson(json));
                        writer.write('\n');
                    }
                } catch (java.io.IOException e) {
                    // The IOException is wrapped so it can leave the Runnable; collections after
                    // the failing one are not exported.
                    throw new java.io.UncheckedIOException(e);
                }
            }
        });
    }

    /**
     * Asks how many documents to load; null when cancelled.
     */
    public Integer askDocumentCount(int current) {
        InputDialog dialog = new InputDialog(shell, "Documents to Load", "Number of documents to load:",
                String.valueOf(current), new DocumentCountValidator(this));
        // The validator checks the text while the dialog is open; the value is parsed only after
        // OK.
        return dialog.open() == Window.OK ? Integer.valueOf(dialog.getValue()) : null;
    }

    // ---------------------------------------------------------------- closing

    public boolean isClosing() {
        return closing;
    }

    /**
     * A running task keeps the window open; its panel is shown instead.
     */
    public boolean canExit() {
        // While a task runs, its panel is brought forward and closing is refused.
        if (taskPanel.isBusy()) {
            taskPanel.activate();
            return false;
        }
        return true;
    }

    public boolean confirmClose() {
        // canExit runs first, so no confirmation is shown while a task is still running; a setting
        // can skip the question.
        return canExit() && (Settings.getInstance().skipExitConfirmation() || TabWindow.confirmExit());
    }

    public void onClosed() {
        // Only the flag is set here; exit also saves the window state and disposes the shell.
        closing = true;
    }

    public void exit() {
        closing = true;
        WindowState.getInstance().save();
        shell.dispose();
    }

    // ---------------------------------------------------------------- commands of the connection tree's context menu

    /**
     * The open tabs of a node and of the nodes below it. Tree nodes are made anew on each refresh,
     * so they are compared by connection and path.
     */
    List<Tab> tabsOf(ConnectionTreeNode node) {
        List<Tab> tabs = new ArrayList<>();
        for (Tab tab : tabWindow.getTabFolder().getTabs()) {
            // Starting at the tab's node and walking up through its parents, a tab matches when it
            // or any ancestor is the given node. For example, a tab on db.orders matches both its
            // database node and its connection node.
            for (ConnectionTreeNode n = tab instanceof ConnectionTab ? ((ConnectionTab) tab).getNode() : null; n != null; n = n.getParent()) {
                // Connections are compared by identity, and positions by their describe text.
                if (n.getConnection() == node.getConnection() && ConnectionTab.describe(n).equals(ConnectionTab.describe(node))) {
                    tabs.add(tab);
                    break;
                }
            }
        }
        return tabs;
    }

    /**
     * Connects a configured connection unless it is connected, and selects it.
     */
    public void openConnection(ConnectionInfo info) {
        ConnectionTreeNode node = connectionTree.findNode(info.getId(), true);
        if (node != null && connectionTree.isConnected(node.getConnection())) {
            // True reveals the node, scrolling the tree to it.
            connectionTree.getViewer().setSelection(new StructuredSelection(node), true);
        }
    }

    /**
     * The selected collection's documents in a window of their own.
     */
    public void newWindow() {
        MongoCollection<Document> collection = getSelectedCollection();
        if (collection != null) {
            // A child shell of the main window with its own DocsView on the selected collection,
            // opened at 800 by 600.
            Shell window = new Shell(shell, SWT.SHELL_TRIM);
            window.setText(collection.getNamespace().getFullName());
            window.setLayout(new FillLayout());
            new DocsView(window, getSelectedDatabase(), collection.getNamespace().getCollectionName());
            window.setSize(800, 600);
            window.open();
        }
    }

    public void openDetails() {
        ConnectionTreeNode node = getSelectedNode();
        ConnectionHandle handle = node == null ? null : connectionTree.getHandle(node.getConnection());
        if (handle != null) {
            Tab tab = openTab(node, "Details - " + ConnectionTab.describe(node));
            new NodeDetailsView(tab.getComposite(), node, handle);
            tab.getComposite().layout();
        }
    }

    public void openValidator() {
        // The action is invoked directly with a null event, as if its menu item had been selected.
        new ValidatorAction(menuBuilder).widgetSelected(null);
    }

    /**
     * A popup at the pointer that sums the selected node up.
     */
    public void showPanel() {
        ConnectionTreeNode node = getSelectedNode();
        if (node == null) {
            return;
        }
        PopupWindow popup = new PopupWindow(shell);
        popup.addLine(ConnectionTab.describe(node));
        popup.addLine(connectionTree.isConnected(node.getConnection()) ? "Connected" : "Not connected");
        if (node.getKind() == Kind.COLLECTION) {
            // estimatedDocumentCount uses collection metadata rather than counting the documents.
            popup.addLine(getSelectedCollection().estimatedDocumentCount() + " documents");
        } else if (connectionTree.isConnected(node.getConnection())) {
            // A connection's children are counted as databases, anything else as collections.
            popup.addLine(node.getChildren().size() + (node.getKind() == Kind.CONNECTION ? " databases" : " collections"));
        }
        popup.open(shell.getDisplay().getCursorLocation());
    }

    public void showDialog() {
        openScriptSource(SourceResolver.resolve(getSelectedNode()));
    }

    /**
     * Lets the user choose the connection or database of an IntelliShell script and opens the
     * IntelliShell on it, with a button to change the source; null when cancelled.
     */
    public Tab openScriptSource(ExportSource initial) {
        ScriptConnectionDialog dialog = new ScriptConnectionDialog(shell, initial);
        if (dialog.open() != Window.OK) {
            return null;
        }
        ExportSource source = dialog.getSelectedSource();
        ConnectionTreeNode node = connectionTree.findNode(source.getConnectionId(), true);
        if (node == null || !connectionTree.isConnected(node.getConnection())) {
            return null;
        }
        // Narrows to the database child whose name matches the source; if none matches, the
        // connection node itself opens.
        for (ConnectionTreeNode database : node.getChildren()) {
            if (database.getName().equals(source.getDatabaseName())) {
                node = database;
            }
        }
        Tab tab = tabWindow.openNode(node, TabWindow.SHELL);
        tab.getComposite().setLayout(new FillLayout(SWT.VERTICAL));
        Button change = new Button(tab.getComposite(), SWT.PUSH);
        change.setText(ChangeKind.CHANGE_SOURCE.getType() + " " + ChangeKind.CHANGE_SOURCE.getApplicableComponent() + "...");
        // The button reopens the dialog with this tab's source; this tab is disposed only once a
        // new one has opened, so cancelling keeps it.
        change.addListener(SWT.Selection, e -> {
            if (openScriptSource(source) != null) {
                tab.dispose();
            }
        });
        tab.getComposite().layout();
        return tab;
    }

    public void confirm() {
        if (MessageDialog.openQuestion(shell, "Disconnect All", "Disconnect all connections?")) {
            // Iterating over a copy lets disconnect change the roots list without disturbing the
            // loop.
            for (ConnectionTreeNode root : new ArrayList<>(connectionTree.getRoots())) {
                connectionTree.disconnect(root.getConnection());
            }
        }
    }

    /**
     * Closes the tabs of the selected node without asking.
     */
    public void closeView() {
        ConnectionTreeNode node = getSelectedNode();
        if (node != null) {
            // tabsOf also returns the tabs of nodes below the selected one, so closing a
            // connection closes its database and collection tabs as well.
            tabsOf(node).forEach(Tab::dispose);
        }
    }

    public void executeWindowCommand() {
        // Each call toggles between maximized and normal size.
        shell.setMaximized(!shell.getMaximized());
    }

    public ConnectionTreeBase getNavigator() {
        // Returns the same tree as getConnectionTree.
        return connectionTree;
    }
}
