/*
 * Builds the application's SWT menu bar and keeps handles to the items whose enabled state later
 * follows the active tab. buildAllMenus appends the top-level menus in a fixed left-to-right
 * order. Each build method fills a drop-down, gives most items an action object built with this
 * builder, and, for every menu except Help, registers a menu listener holding its local items.
 * Items behind a disabled Product feature are not created, so matching fields and listener
 * arguments can be null. Callers drive stored items through applyMenuState and the setters, and
 * refreshMenuBar rebuilds everything when the license type moves to or from FREE.
 */
package eldanex.gui;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

import t3.eldanex.gui.editor.tabs.wrapper.WrapperTab;
import t3.eldanex.gui.query.QueryLoadable;
import t3.eldanex.gui.query.QuerySavable;
import t3.features.tools.FeatureTool;
import t3.utils.AppFeature;
import t3.utils.HelpLink;
import t3.utils.LicenseType;
import t3.utils.OsUtils;
import t3.utils.Product;
import t3.utils.TaskHolder;
import t3.utils.analytics.Analytics;
import app.utils.docsview.CopyTarget;
import app.utils.docsview.DocumentsView;
import app.utils.docsview.ViewMode;
import t3.utils.gui.AppMenuItem;
import t3.utils.gui.icons.IconType;
import t3.utils.gui.icons.Icons;
import t3.utils.gui.osx.CocoaUIEnhancer;
import t3.utils.policy.AdminPolicy;
import t3.utils.settings.Experiment;
import t3.utils.settings.Settings;
import t3.utils.shortcuts.ShortcutAction;
import t3.utils.shortcuts.ShortcutBinder;
import t3.utils.shortcuts.ShortcutTable;
import t3.utils.tutorials.InAppTutorial;
import t3.utils.widgets.FutureUtils;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabWindow;

public class MainMenuBuilder {

    /**
     * Supplies the shell, the closing and exit checks used by the application-menu quit hook, and
     * the documents view for the current connection used by the view-mode radio items.
     */
    final AnalyticsHolder appWindow;
    /**
     * Every ShortcutBinder.bind call in this class registers into this single table, which lives
     * as long as the builder. refreshMenuBar does not replace or clear it, so items created by a
     * rebuild are bound into the same table as the first build.
     */
    private final ShortcutTable shortcutTable = new ShortcutTable();
    /**
     * The load, save, task and tutorial listeners read this field when they are selected, not when
     * they are created, so a later setConnection call redirects items that already exist.
     */
    TabWindow connection;
    /**
     * Stays null until createMenuBar runs; refreshMenuBar, removeEmptyMenus and createTopMenu all
     * dereference it, so create or createMenuBar must come first.
     */
    private Menu menuBar;
    /**
     * Besides choosing between the application-menu hook and a plain Exit item on Mac, this flag
     * is passed as the enabled value of the Connect item, so with the two-argument constructor
     * that item starts disabled.
     */
    private final boolean useCocoaMenu;
    /**
     * False during the first build and true afterwards. createExitOrCocoaItem checks it so the Mac
     * application-menu hooks are installed once, and a rebuild from refreshMenuBar skips them.
     */
    private boolean menuBarAttached;

    /**
     * File menu items kept for the enable and text setters. loadMenu and saveMenu are the cascade
     * items; the query, file and task children are assigned inside loadMenuItem and
     * createSaveMenu, and the query and task ones are null when their feature is off.
     */
    private AppMenuItem intelliShellItem, openSqlItem,
            openTasksItem, loadMenu, saveMenu,
            loadQueryItem, saveQueryItem, saveQueryAsItem,
            loadFileItem, saveFileItem, saveFileAsItem,
            loadTaskItem, saveTaskItem, saveTaskAsItem;
    AppMenuItem openCollectionTab, aggregationEditorItem;
    AppMenuItem mapReduceItem;
    /**
     * Collection and View items toggled by applyMenuState; visualQueryBuilderItem and aiHelperItem
     * are null when their feature or policy removes them, and the three view-mode items are radio
     * items kept in step by bindViewModeSelection.
     */
    AppMenuItem searchItem, visualQueryBuilderItem, aiHelperItem, refreshViewItem, treeViewItem, tableViewItem, jsonViewItem;
    /**
     * Tab navigation items, created disabled and switched by setTabItemsState and
     * setDocumentViewItemsEnabled.
     */
    AppMenuItem nextTabItem, previousTabItem, closeTabItem, closeTabNoPromptItem;
    AppMenuItem splitHorizontalItem, splitVerticallyItem, historyManagerItem;
    /**
     * serverStatusChartsItem is set to null explicitly when its feature is off, so a rebuild does
     * not keep a reference to a disposed item.
     */
    AppMenuItem serverStatusChartsItem, serverStatusItem, serverBuildInfoItem;
    private AppMenuItem quickstartItem;
    /**
     * A Boolean rather than a boolean so null can mean "no cached value"; refreshMenuBar resets it
     * to null after rebuilding, because the toolbar item it relates to is recreated.
     */
    Boolean cachedGlobalToolbarState = null;
    private final String shellMenuId = "shellMenu";
    AppMenuItem exportItem, importItem, copyCollectionItem;
    AppMenuItem addIndexItem, validatorItem, addViewHereItem;

    /**
     * License type the current menus were built for, captured at the start of buildAllMenus;
     * refreshMenuBar compares it with the live license type to decide whether to rebuild.
     */
    private LicenseType currentMode;

    /**
     * Delegates with useCocoaMenu false, so the File menu gets a plain Exit item on every platform
     * and the Connect item starts disabled.
     */
    public MainMenuBuilder(AnalyticsHolder appWindow, TabWindow conn) {
        this(appWindow, conn, false);
    }

    /**
     * Only stores references; no widget exists until create or createMenuBar is called.
     */
    public MainMenuBuilder(AnalyticsHolder appWindow, TabWindow conn, boolean useCocoaMenu) {
        this.connection = conn;
        this.appWindow = appWindow;
        this.useCocoaMenu = useCocoaMenu;
    }

    /**
     * The bar must exist before buildAllMenus because every createTopMenu call attaches to
     * menuBar. menuBarAttached is set last so the first build's createExitOrCocoaItem still sees
     * false and installs the Mac hooks.
     */
    public void createMenuBar(Shell shell) {
        menuBar = new Menu(shell, SWT.BAR);
        buildAllMenus();
        shell.setMenuBar(menuBar);
        this.menuBarAttached = true;
    }

    /**
     * Uses the connection's shell, so the connection passed to the constructor must be non-null
     * here.
     */
    public void create() {
        createMenuBar(connection.getShell());
    }

    public void refreshMenuBar() {
        // Returns early when the bar is disposed or the window is closing, because calling
        // getItems on a disposed SWT widget throws.
        if (menuBar.isDisposed() || appWindow.isClosing()){
            return;
        }

        // Rebuild only when switching to or from the free license type
        if ((currentMode == LicenseType.FREE || Product.getLicense().getType() == LicenseType.FREE) && currentMode != Product.getLicense().getType()) {
            // Worked cases of the condition above: a non-free type changing to FREE gives true;
            // FREE changing to a non-free type gives true; one non-free type changing to another
            // gives false, so nothing is rebuilt and currentMode keeps the older type because only
            // buildAllMenus updates it.
            MenuItem[] menuItems = menuBar.getItems();
            // Disposes every top-level cascade item. Fields such as loadMenu or treeViewItem point
            // to disposed widgets until buildAllMenus below assigns the new ones.
            for (MenuItem item : menuItems) {
                item.dispose();
            }
            // The global toolbar item is about to be recreated, so any cached toggle state is
            // dropped.
            cachedGlobalToolbarState = null;
            // Rebuilds in the same order as the first build and runs removeEmptyMenus again; the
            // Mac hooks are skipped because menuBarAttached is already true.
            buildAllMenus();
        }
    }

    /**
     * The license type is read before any menu is built so currentMode matches the feature checks
     * made during this build. Because createTopLevelMenu appends, the call order below is the
     * order of the menus on the bar.
     */
    private void buildAllMenus() {
        currentMode = Product.getLicense().getType();
        buildFileMenu();
        buildEditMenu();
        buildDatabaseMenu();
        buildCollectionMenu();
        buildIndexMenu();
        buildDocumentMenu();
        buildGridFsMenu();
        buildViewMenu();
        buildHelpMenu();

        // Must run after every build method: feature-gated items that were not created can leave a
        // menu ending in a separator, or leave no items at all.
        removeEmptyMenus();

    }

    /**
     * Builds the File menu: connect, add database, editor launchers, the Load and Save cascades,
     * server status items, and Exit unless the Mac application-menu path is taken.
     */
    void buildFileMenu() {
        Menu menu = createTopMenu("&File");
        // The Connect item is enabled only when useCocoaMenu is true; otherwise it starts
        // disabled.
        createConnectItem(this.useCocoaMenu, menu);

        MenuHelper.addSeparator(menu);

        // The Database menu creates its own add-database item; each menu listener adjusts only the
        // instance it receives.
        AppMenuItem addDatabaseItem = createAddDatabaseItem(menu);

        MenuHelper.addSeparator(menu);
        // Any of these launchers may be null when its feature is off; the fields are kept so
        // applyMenuState and the setters can switch them later.
        this.intelliShellItem = createIntelliShellItem(menu);
        this.openSqlItem = createOpenSqlItem(menu);
        this.openTasksItem = createOpenTasksItem(menu);
        this.searchItem = createSearchItem(menu);
        AppMenuItem sqlConnectionsItem = createSqlConnectionsItem(menu);
        MenuHelper.addSeparator(menu);
        // Both calls also assign the Load and Save child item fields as a side effect.
        this.loadMenu = loadMenuItem(menu);
        this.saveMenu = createSaveMenu(menu);
        MenuHelper.addSeparator(menu);
        // The charts item exists only with its feature; the else branch clears the field so a
        // rebuild without the feature leaves no stale reference.
        if (Product.isFeatureEnabled(AppFeature.SERVER_STATUS_CHARTS)) {
            this.serverStatusChartsItem = new AppMenuItem(menu, SWT.PUSH);
            this.serverStatusChartsItem.setText("Server Status &Charts");
        } else {
            this.serverStatusChartsItem = null;
        }
        this.serverStatusItem = new AppMenuItem(menu, SWT.PUSH);
        this.serverStatusItem.setText("Server Stat&us");
        this.serverBuildInfoItem = new AppMenuItem(menu, SWT.PUSH);
        this.serverBuildInfoItem.setText("Server &Build Info");

        // The product name is passed on for the Mac application menu; on the plain path it is
        // unused and an Exit item is appended.
        createExitOrCocoaItem(this.useCocoaMenu, menu, Product.getName() + " for MongoDB");

        // Registered after every item exists; sqlConnectionsItem is null when the SQL import
        // feature is off.
        menu.addMenuListener(new FileMenuListener(this, addDatabaseItem, menu, sqlConnectionsItem));
    }

    /**
     * Replaces an item with a new one of another style at the same position, carrying over only
     * the text; image, listeners, enabled state and shortcut are not copied. The item must belong
     * to menu so indexOf finds a valid position, and the caller must use the returned item because
     * the passed one is disposed.
     */
    private AppMenuItem replaceItem(Menu menu, AppMenuItem item, int style) {
        final int index = Arrays.asList(menu.getItems()).indexOf(item);
        String text = item.getText();
        item.dispose();
        item = new AppMenuItem(menu, style, index);
        item.setText(text);
        return item;
    }

    /**
     * Copy and paste items are plain MenuItems kept only by the EditMenuShownListener, which
     * receives them along with the menu.
     */
    void buildEditMenu() {
        Menu menu = createTopMenu("&Edit");

        MenuItem copyValueTextItem = createCopyValueTextItem(menu);
        // The three copy variants share one factory; the CopyTarget decides what CopyAction
        // copies.
        MenuItem copyValueItem = createCopyItem(menu, "Copy Val&ue", CopyTarget.VALUE);
        MenuItem copyFieldItem = createCopyItem(menu, "Copy &Field", CopyTarget.FIELD);
        MenuItem copyFieldPathItem = createCopyItem(menu, "Copy Field &Path", CopyTarget.FIELD_PATH);
        MenuItem copyDocumentItem = createCopyDocumentItem(menu);
        MenuItem pasteDocumentItem = createPasteDocumentItem(menu);

        AppMenuItem preferences = null;
        // Preferences is added only off Mac; on Mac the listener receives null for it.
        if (!OsUtils.isMac()) {
            MenuHelper.addSeparator(menu);
            preferences = createPreferencesItem(menu);
        }

        menu.addMenuListener(new EditMenuShownListener(this, menu, preferences, copyValueTextItem, copyValueItem, copyFieldItem, copyFieldPathItem, copyDocumentItem, pasteDocumentItem));
    }

    /**
     * The locals are passed to DatabaseMenuListener in an order that differs from their position
     * in the menu, so a new item must be inserted into the constructor call by that parameter
     * order, not by menu order.
     */
    void buildDatabaseMenu() {
        Menu menu = createTopMenu("&Database");

        AppMenuItem addDatabaseItem = createAddDatabaseItem(menu);

        MenuHelper.addSeparator(menu);
        // The copy-connection, copy-collections and paste items are null when copying tree items
        // is not an enabled feature.
        AppMenuItem copyConnectionItem = createCopyConnectionsItem(menu);
        AppMenuItem copyCollectionsItem = createCopyAllCollectionsItem(menu);
        AppMenuItem pasteDatabasesItem = createPasteCollectionItem(menu);
        AppMenuItem pasteCollectionsItem = createPasteCollectionItem(menu);
        AppMenuItem exportCollectionsItem = createExportItem(menu, "&Export Collections...");
        AppMenuItem importCollectionsItem = createImportItem(menu, "&Import Collections...");

        MenuHelper.addSeparator(menu);

        // Separators around the drop item keep the destructive action visually apart.
        AppMenuItem dropDbItem = createDropDatabaseItem(menu);

        MenuHelper.addSeparator(menu);
        AppMenuItem addCollectionItem = createAddCollectionItem(menu);
        AppMenuItem addViewItem = createAddViewItem(menu);

        // Declared final but otherwise treated like the other locals; it is not feature-gated, so
        // it always exists.
        final AppMenuItem addGridFsBucketItem = createAddGridFsBucketItem(menu);

        MenuHelper.addSeparator(menu);
        AppMenuItem usersItem = createUsersItem(menu);
        AppMenuItem rolesItem = createRolesItem(menu);
        // Created as a plain MenuItem with no feature check, so it exists in every license mode.
        MenuItem storedFunctionItem = createStoredFunctionsItem(menu);
        MenuHelper.addSeparator(menu);

        AppMenuItem databaseStatsItem = createDatabaseStatsItem(menu);
        // The Runnable logs which menu opened the profiler; the Collection menu passes a different
        // logging call to the same factory.
        AppMenuItem queryProfilerDbItem = createQueryProfilerItem(menu, ()->Analytics.INSTANCE.logQueryProfilerFromShellMenuDatabase());
        AppMenuItem collectionStatisticsItem = createCollectionStatisticsItem(menu);


        MenuHelper.addSeparator(menu);
        // Null when the current-operations feature is off.
        MenuItem operationsItem = createOperationsItem(menu);
        MenuHelper.addSeparator(menu);
        menu.addMenuListener(new DatabaseMenuListener(this, addDatabaseItem, copyCollectionsItem, pasteCollectionsItem, exportCollectionsItem,
                importCollectionsItem, copyConnectionItem, pasteDatabasesItem, dropDbItem, addCollectionItem, addViewItem, addGridFsBucketItem,
                usersItem, rolesItem, storedFunctionItem, queryProfilerDbItem, databaseStatsItem, collectionStatisticsItem, operationsItem));
    }

    /**
     * Builds the Collection menu. Items applyMenuState needs are stored in fields; the rest are
     * locals handed to CollectionMenuListener together with the menu.
     */
    void buildCollectionMenu() {
        Menu menu = createTopMenu("Co&llection");
        openCollectionTab = createCollectionTabItem(menu);
        aggregationEditorItem = createAggregationEditorItem(menu);
        mapReduceItem = createMapReduceItem(menu);
        MenuHelper.addSeparator(menu);
        AppMenuItem insertDocItem = createInsertDocumentItem(menu);
        MenuItem updateDialogItem = createUpdateDialogItem(menu);
        MenuItem deleteDialogItem = createDeleteDialogItem(menu);
        MenuHelper.addSeparator(menu);
        visualQueryBuilderItem = createVisualQueryBuilderItem(menu);
        aiHelperItem = createAiHelperItem(menu);
        MenuHelper.addSeparator(menu);
        // Assigns exportItem, importItem and copyCollectionItem fields, the last being null
        // without the copy feature.
        createExportImportItems(menu);
        MenuHelper.addSeparator(menu);
        // Assigns addIndexItem, validatorItem and addViewHereItem; the latter two are
        // feature-gated and may be null.
        createIndexMenuItems(menu);

        MenuHelper.addSeparator(menu);

        // Same profiler factory as in the Database menu, with collection-specific logging.
        AppMenuItem queryProfilerItem = createQueryProfilerItem(menu, ()->Analytics.INSTANCE.logQueryProfilerFromShellMenuCollection());
        AppMenuItem showCollectionStatsItem = createShowCollectionStatsItem(menu);
        // createFeatureItem checks the tool's own AppFeature, so masking and reschema appear only
        // when that feature is enabled.
        AppMenuItem maskItem = createFeatureItem(menu,
                                            "&Mask Collection/View", IconType.DataMasking, FeatureTool.DATA_MASKING);
        AppMenuItem analyzeSchemaItem = createAnalyzeSchemaItem(menu);
        AppMenuItem reschemaItem = createFeatureItem(menu,
                                                "Reschema...", IconType.Reschema, FeatureTool.RESCHEMA);
        AppMenuItem compareItem = createCompareItem(menu);
        MenuHelper.addSeparator(menu);
        AppMenuItem renameCollectionItem = createRenameCollectionItem(menu);
        AppMenuItem duplicateCollectionItem = createDuplicateCollectionItem(menu);
        AppMenuItem clearCollectionItem = createClearCollectionItem(menu);
        AppMenuItem dropCollectionItem = createDropCollectionItem(menu);

        menu.addMenuListener(new CollectionMenuListener(this, insertDocItem, updateDialogItem, deleteDialogItem, showCollectionStatsItem, maskItem, analyzeSchemaItem, queryProfilerItem,
                reschemaItem,
                compareItem, renameCollectionItem, duplicateCollectionItem, clearCollectionItem, dropCollectionItem, menu));
    }

    /**
     * The boolean gates the result: with docsExportPreconditions false the answer is false
     * whatever the preconditions say; with it true, one true canExport among collection, pipeline
     * or query is enough, e.g. only the query can export gives true.
     */
    private static boolean anyExportable(boolean docsExportPreconditions, CopyPreconditions copyCollectionPreconditions, CopyPreconditions copyAggPipelinePreconditions, CopyPreconditions copyQueryPreconditions) {
        return docsExportPreconditions && (copyCollectionPreconditions.canExport || copyAggPipelinePreconditions.canExport || copyQueryPreconditions.canExport);
    }

    /**
     * Same shape as anyImportable but reads canImportDocuments; it checks the all-collections
     * preconditions instead of the query ones used by anyExportable. Example: gate true, only the
     * pipeline can import documents, result true.
     */
    static boolean anyDocumentsImportable(boolean docsImportPreconditions, CopyPreconditions copyAllCollectionsPreconditions, CopyPreconditions copyCollectionPreconditions, CopyPreconditions copyAggPipelinePreconditions) {
        return docsImportPreconditions && (copyAllCollectionsPreconditions.canImportDocuments || copyCollectionPreconditions.canImportDocuments || copyAggPipelinePreconditions.canImportDocuments);
    }

    /**
     * Reads canImport rather than canImportDocuments, so the two import checks can differ for the
     * same preconditions; a false importPreconditions forces false.
     */
    static boolean anyImportable(boolean importPreconditions, CopyPreconditions copyAllCollectionsPreconditions, CopyPreconditions copyCollectionPreconditions, CopyPreconditions copyAggPipelinePreconditions) {
        return importPreconditions && (copyAllCollectionsPreconditions.canImport || copyCollectionPreconditions.canImport || copyAggPipelinePreconditions.canImport);
    }

    /**
     * Index-related items live in the Collection menu here; the separate Index menu holds actions
     * on an existing index.
     */
    private void createIndexMenuItems(Menu menu) {
        this.addIndexItem = createAddIndexItem(menu, "Add &Index...");
        this.validatorItem = createValidatorItem(menu);
        this.addViewHereItem = createAddViewHereItem(menu);
    }

    private void createExportImportItems(Menu menu) {
        this.exportItem = createExportItem(menu, "&Export...");
        this.importItem = createImportItem(menu, "&Import...");
        this.copyCollectionItem = createCopyCollectionItem(menu);
    }

    /**
     * Builds the Index menu; every item is a local passed to IndexMenuListener, and only the copy
     * item can be null.
     */
    void buildIndexMenu() {
        Menu menu = createTopMenu("&Index");
        AppMenuItem editIndexItem = createEditIndexItem(menu, "&Edit Index...");
        AppMenuItem viewDetailsItem = createViewIndexDetailsItem(menu);
        AppMenuItem copyIndexItem = createCopyIndexItem(menu);
        AppMenuItem dropIndexItem = createDropIndexItem(menu);
        AppMenuItem hideIndexItem = createHideIndexItem(menu);
        AppMenuItem unhideIndexItem = createUnhideIndexItem(menu);

        menu.addMenuListener(new IndexMenuListener(this, editIndexItem, viewDetailsItem, copyIndexItem, dropIndexItem, hideIndexItem, unhideIndexItem));
    }

    /**
     * The first four items are feature-gated and may be null; the JSON and delete items are always
     * created.
     */
    void buildDocumentMenu() {
        Menu menu = createTopMenu("Docu&ment");
        MenuItem editItem = createEditValueItem(menu);
        MenuItem removeFieldItem = createRemoveFieldItem(menu);
        MenuItem renameFieldItem = createRenameFieldItem(menu);
        MenuItem addFieldItem = createAddFieldItem(menu);
        MenuHelper.addSeparator(menu);
        MenuItem viewItem = createViewJsonItem(menu);
        MenuItem editJsonItem = createEditJsonItem(menu);
        MenuHelper.addSeparator(menu);
        MenuItem deleteDocumentItem = createDeleteDocumentItem(menu);

        // Argument order differs from creation order, so keep the two in step by parameter
        // position when editing.
        menu.addMenuListener(new DocumentMenuShownAdapter(this, menu, deleteDocumentItem, removeFieldItem, editJsonItem, viewItem, addFieldItem, renameFieldItem, editItem));
    }

    /**
     * All file items depend on the GridFS tab feature; with it off, only the bucket items can
     * remain, and removeEmptyMenus then trims separators or drops the menu if nothing is left.
     */
    void buildGridFsMenu() {
        Menu menu = createTopMenu("&GridFS");
        final AppMenuItem gridFsAddItem = createGridFsViewItem(menu);
        MenuHelper.addSeparator(menu);
        final MenuItem viewFileItem = createViewFileItem(menu);
        final MenuItem renameFileItem = createRenameFileItem(menu);
        final MenuItem editFileMetaItem = createEditMetaItem(menu);
        final MenuItem exportFileItems = createSaveToDiskItem(menu);
        final MenuItem removeFileItems = createRemoveFilesItem(menu);
        MenuHelper.addSeparator(menu);
        final MenuItem addFilesItem = createAddFilesItem(menu);
        MenuHelper.addSeparator(menu);
        final AppMenuItem copyGridFsBucketItem = createCopyBucketItem(menu);
        final AppMenuItem dropGridFsBucketItem = createDropBucketItem(menu);

        menu.addMenuListener(new GridFsMenuListener(this, gridFsAddItem, viewFileItem, renameFileItem, editFileMetaItem, exportFileItems,
                removeFileItems, addFilesItem, copyGridFsBucketItem, dropGridFsBucketItem, menu));
    }

    /**
     * Builds the View menu; refreshViewItem, the view-mode items and the tab items are fields
     * because setters toggle them after build.
     */
    void buildViewMenu() {
        Menu menu = createTopMenu("&View");

        refreshViewItem = createRefreshViewItem(menu);
        final AppMenuItem refreshDocumentItem = createRefreshDocumentItem(menu);
        MenuHelper.addSeparator(menu);
        final AppMenuItem stepIntoColumnItem = createStepIntoColumnItem(menu);
        final AppMenuItem stepIntoCellItem = createStepIntoCellItem(menu);
        final AppMenuItem stepOutItem = createStepOutItem(menu);
        MenuHelper.addSeparator(menu);
        treeViewItem = createTreeViewItem(menu);
        tableViewItem = createTableViewItem(menu);
        jsonViewItem = createJsonViewItem(menu);
        // Must run after all three radio items exist, since each listener updates the selection of
        // all three.
        bindViewModeSelection(treeViewItem, tableViewItem, jsonViewItem);
        MenuHelper.addSeparator(menu);
        nextTabItem = createNextTabItem(menu);
        previousTabItem = createPreviousTabItem(menu);
        closeTabItem = createCloseTabItem(menu);
        closeTabNoPromptItem = createCloseTabNoPromptItem(menu);
        MenuHelper.addSeparator(menu);
        splitVerticallyItem = createSplitVerticallyItem(menu);
        splitHorizontalItem = createSplitHorizontalItem(menu);
        MenuHelper.addSeparator(menu);
        historyManagerItem = createHistoryManagerItem(menu);
        MenuHelper.addSeparator(menu);
        // Kept local; ViewMenuListener receives it with the stepping and refresh-document items.
        final AppMenuItem globalToolbarItem = createShowGlobalToolbarItem(menu);

        menu.addMenuListener(new ViewMenuListener(this, menu, globalToolbarItem, refreshDocumentItem, stepIntoColumnItem, stepIntoCellItem, stepOutItem));
    }

    /**
     * Builds the Help menu; unlike the other menus it registers no menu listener, so its items
     * keep the state set here.
     */
    void buildHelpMenu() {
        Menu menu = createTopMenu("&Help");

        // The license item shares AboutListener for its action.
        final AppMenuItem licenseItem = createLicenseItem(menu);
        if (Product.getLicense().isUnavailable()) {
        }
        final MenuItem aboutItem;
        // The About item is created only off Mac; on Mac aboutItem stays null.
        if (!OsUtils.isMac()) {
            MenuHelper.addSeparator(menu);
            aboutItem = createAboutItem(menu);
        } else {
            aboutItem = null;
        }
        MenuHelper.addSeparator(menu);
        quickstartItem = createQuickstartItem(menu);
        // Called right after creation so the item's first enabled state and tooltip reflect the
        // quickstart setting.
        updateQuickstartItem();
        final AppMenuItem whatsNewItem = createWhatsNewItem(menu);
        final AppMenuItem checkForUpdatesItems = createCheckUpdatesItem(menu);

        // Only experiment variant "B" adds the support and feedback links; any other variant
        // leaves them out.
        if (Settings.getInstance().getVariant(Experiment.GlobalToolbar).equals("B")) {

            MenuHelper.addSeparator(menu);
            createHelpLinkItem(menu, "Contact Support", HelpLink.CONTACT_SUPPORT);
            createHelpLinkItem(menu, "Submit a Feature Request", HelpLink.FEATURE_REQUEST);

            createHelpLinkItem(menu, "Submit Feedback", HelpLink.FEEDBACK);

        }

        MenuHelper.addSeparator(menu);
        // Adds a cascade with one item per in-app tutorial.
        createTutorialsMenu(menu);
        createHelpLinkItem(menu, "Knowledge Base", HelpLink.KNOWLEDGE_BASE);
        MenuHelper.addSeparator(menu);
        createHelpLinkItem(menu, "How to Set Up Your Nimbus DB Licenses", HelpLink.LICENSE_SETUP);
        createHelpLinkItem(menu, "Getting Started with " + Product.getName(), HelpLink.GETTING_STARTED);
        createHelpLinkItem(menu, "How to Query MongoDB with SQL", HelpLink.SQL_QUERYING);
        createHelpLinkItem(menu, "Migration From SQL", HelpLink.SQL_MIGRATION);
    }

    /**
     * Call this after changes to the menu bar are made. Removes a trailing separator from
     * each top-level menu and removes top-level menus that are left empty.
     */
    public void removeEmptyMenus() {
        // Only cascade items are examined; a plain item on the bar is left alone.
        for (MenuItem item : menuBar.getItems()) {
            if ((item.getStyle() & SWT.CASCADE) != 0) {
                Menu menu = item.getMenu();

                // Remove trailing separator if present
                if (menu.getItemCount() != 0) {
                    // Only the last item is checked, so one trailing separator is removed per
                    // call: two separators at the end leave one behind, and separators elsewhere,
                    // such as adjacent ones left when gated items between them are missing, are
                    // kept.
                    MenuItem lastItem = menu.getItem(menu.getItemCount() - 1);
                    if ((lastItem.getStyle() & SWT.SEPARATOR) != 0) {
                        // After this dispose the item count drops, and the check below removes the
                        // whole top-level entry if it reaches zero.
                        lastItem.dispose();
                    }
                }

                // If there is now 0 item in the menu, remove the whole
                // menu.
                if (menu.getItemCount() == 0) {
                    // Remove the menu item associated with the menu.
                    item.dispose();
                }
            }
        }
    }

    /**
     * Safe to call before build or after a rebuild because a missing or disposed item returns
     * early.
     */
    public void updateQuickstartItem() {
        if (FutureUtils.isNullOrDisposed(quickstartItem)) return;

        // Tooltip follows the resulting state: enabled gives no tooltip, disabled shows the hint.
        // Example: quickstart turned off in settings gives a disabled item with "Disabled in
        // Preferences".
        quickstartItem.setEnabled(Settings.getInstance().isQuickstartEnabled());
        quickstartItem.setToolTipText(quickstartItem.getEnabled() ? null : "Disabled in Preferences");
    }

    /**
     * Enables or disables the main menu items according to the given state.
     * @param state all information needed to set the Main menu into the state that we expect it to be in
     */
    public void applyMenuState(MenuState state) {
        setOpenCollectionTabEnabled(state.openCollectionTab);
        setAggregationEditorEnabled(state.openAggregation);
        setIntelliShellEnabled(state.openIntelliShell);
        setMapReduceEnabled(state.openMapReduce);
        setVisualQueryBuilderEnabled(state.visualQueryBuilder);
        setAiHelperEnabled(state.aiHelper);

        // History Manager is enabled when any of four flags is set, e.g. an open aggregation with
        // no query history still enables it.
        setHistoryManagerEnabled(state.queryHistory || state.openIntelliShell || state.historyAvailable || state.openAggregation);

        setRefreshViewEnabled(state.refreshView);

        // Order matters here. This call sets loadMenu and saveMenu from the editor flags, while
        // setLoadFileEnabled and setLoadItemsState below can only switch loadMenu on. A loader
        // state can enable Load after this call has disabled it, but the later calls never disable
        // it again.
        setLoadSaveMenusEnabled(state.fileEditor || state.queryEditor || state.scriptEditor || state.taskEditor);
        // Save file and Save file as follow only the file-editor flag.
        setSaveFileItemsEnabled(state.fileEditor);
        // Query save items are enabled by either editor kind; the script flag only changes their
        // labels.
        setSaveItemsState(state.queryEditor || state.scriptEditor, state.scriptEditor);

        // Example: only queryLoader true. The earlier call disables Load and Save because no
        // editor flag is set, this call turns loadMenu and loadFileItem on, and the next enables
        // loadQueryItem labelled "&Load query"; Save stays disabled.
        setLoadFileEnabled(state.fileEditor || state.queryLoader || state.scriptLoader);
        // Script wording wins whenever a script editor or loader is active, even if a query flag
        // is also set.
        setLoadItemsState(state.queryEditor || state.scriptEditor || state.queryLoader || state.scriptLoader, state.scriptEditor || state.scriptLoader);

        // All three task items follow the single task-editor flag, including Load task.
        setTaskItemsEnabled(state.taskEditor);

        // Enables or disables the three radio items together; their selection is handled
        // separately by bindViewModeSelection.
        setViewModeItemsEnabled(state.viewModes);
    }

    public void setOpenCollectionTabEnabled(boolean val) {
        FutureUtils.setEnabled(openCollectionTab, val);
    }

    public void setAggregationEditorEnabled(boolean val) {
        FutureUtils.setEnabled(aggregationEditorItem, val);
    }

    public void setIntelliShellEnabled(boolean val) {
        FutureUtils.setEnabled(intelliShellItem, val);
    }

    public void setOpenSqlEnabled(boolean val) {
        FutureUtils.setEnabled(openSqlItem, val);
    }

    public void setOpenTasksEnabled(boolean val) {
        FutureUtils.setEnabled(openTasksItem, val);
    }

    public void setMapReduceEnabled(boolean val) {
        FutureUtils.setEnabled(mapReduceItem, val);
    }

    public void setVisualQueryBuilderEnabled(boolean val) {
        FutureUtils.setEnabled(visualQueryBuilderItem, val);
    }

    public void setAiHelperEnabled(boolean val) {
        FutureUtils.setEnabled(aiHelperItem, val);
    }

    public void setHistoryManagerEnabled(boolean enabled) {
        FutureUtils.setEnabled(historyManagerItem, enabled);
    }

    /**
     * Load and Save cascades are switched together; later calls may re-enable Load alone.
     */
    public void setLoadSaveMenusEnabled(boolean enabled) {
        FutureUtils.setEnabled(loadMenu, enabled);
        FutureUtils.setEnabled(saveMenu, enabled);
    }

    public void setSaveFileItemsEnabled(boolean val) {
        FutureUtils.setEnabled(saveFileItem, val);
        FutureUtils.setEnabled(saveFileAsItem, val);
    }

    /**
     * One-way for the cascade: true turns loadMenu on, false leaves it as it is and only disables
     * loadFileItem.
     */
    public void setLoadFileEnabled(boolean val) {
        if (val) {
            FutureUtils.setEnabled(loadMenu, true);
        }
        FutureUtils.setEnabled(loadFileItem, val);
    }

    /**
     * Labels are updated even when the items are disabled, so the next enable shows the right
     * wording.
     */
    public void setSaveItemsState(boolean saveItemsEnabled, boolean isScript) {
        FutureUtils.setEnabled(saveQueryItem, saveItemsEnabled);
        FutureUtils.setEnabled(saveQueryAsItem, saveItemsEnabled);
        FutureUtils.setText(saveQueryItem, isScript ? "&Save script" : "&Save query");
        FutureUtils.setText(saveQueryAsItem, isScript ? "Save script &as" : "Save query &as");
    }

    /**
     * Like setLoadFileEnabled, false never disables the cascade, only the load-query item.
     */
    public void setLoadItemsState(boolean loadItemsEnabled, boolean isScript) {
        // "Load" menu just widely visible and enabled
        if (loadItemsEnabled) {
            FutureUtils.setEnabled(loadMenu, true);
        }
        FutureUtils.setEnabled(loadQueryItem, loadItemsEnabled);
        FutureUtils.setText(loadQueryItem, isScript ? "&Load script" : "&Load query");
    }

    public void setTaskItemsEnabled(boolean taskItemsEnabled) {
        FutureUtils.setEnabled(loadTaskItem, taskItemsEnabled);
        FutureUtils.setEnabled(saveTaskItem, taskItemsEnabled);
        FutureUtils.setEnabled(saveTaskAsItem, taskItemsEnabled);
    }

    public void setViewModeItemsEnabled(boolean viewModeItemsEnabled) {
        FutureUtils.setEnabled(treeViewItem, viewModeItemsEnabled);
        FutureUtils.setEnabled(tableViewItem, viewModeItemsEnabled);
        FutureUtils.setEnabled(jsonViewItem, viewModeItemsEnabled);
    }

    public void setRefreshViewEnabled(boolean enable) {
        FutureUtils.setEnabled(refreshViewItem, enable);
    }

    /**
     * Tab navigation and split items are controlled by separate flags, e.g. one tab open might
     * enable close and navigation while split stays off.
     */
    public void setTabItemsState(boolean tabItemsEnabled, boolean splitItemsEnabled) {
        FutureUtils.setEnabled(closeTabItem, tabItemsEnabled);
        FutureUtils.setEnabled(closeTabNoPromptItem, tabItemsEnabled);
        FutureUtils.setEnabled(previousTabItem, tabItemsEnabled);
        FutureUtils.setEnabled(nextTabItem, tabItemsEnabled);

        FutureUtils.setEnabled(splitHorizontalItem, splitItemsEnabled);
        FutureUtils.setEnabled(splitVerticallyItem, splitItemsEnabled);
    }

    /**
     * Navigation items follow the flag, but split items are disabled in every call, whatever
     * enabled is.
     */
    public void setDocumentViewItemsEnabled(boolean enabled) {
        FutureUtils.setEnabled(closeTabItem, enabled);
        FutureUtils.setEnabled(closeTabNoPromptItem, enabled);
        FutureUtils.setEnabled(previousTabItem, enabled);
        FutureUtils.setEnabled(nextTabItem, enabled);

        FutureUtils.setEnabled(splitHorizontalItem, false);
        FutureUtils.setEnabled(splitVerticallyItem, false);
    }

    /**
     * Existing lambdas and listeners read the field at selection time, so they act on the new
     * connection without rebuilding the menus.
     */
    public void setConnection(TabWindow conn) {
        this.connection = conn;
    }

    //----------------------------------------------------------------------------------------------------
    // CREATE MENU OPTION
    //----------------------------------------------------------------------------------------------------

    protected Menu createTopMenu(String label) {
        // Appends to menuBar, which must already exist.
        return createTopLevelMenu(this.menuBar, label);
    }

    /**
     * Null-checks the connection first, so a builder without a connection reports false.
     */
    public boolean isConnected() {
        return this.connection != null && this.connection.isConnected();
    }

    public ShortcutTable getShortcutTable() {
        return shortcutTable;
    }

    /**
     * Binds the connect shortcut into the shared table and applies the given enabled state last.
     */
    protected AppMenuItem createConnectItem(boolean enabled, Menu targetMenu) {
        AppMenuItem item = createItem(targetMenu, "Co&nnect...");
        ShortcutBinder.bind(item, ShortcutAction.MAIN_MENU_FILE_CONNECT, this.shortcutTable);
        item.addSelectionListener(new NewConnectionListener(this));
        item.setEnabled(enabled);
        return item;
    }

    /**
     * Creates a drop-down child of the given menu and hangs it on a new cascade item. Load file is
     * always created, so this submenu has at least one item even when queries and tasks are
     * disabled.
     */
    protected AppMenuItem loadMenuItem(Menu menu) {
        final Menu fileMenu = new Menu(menu);
        final AppMenuItem itemFileMenu = new AppMenuItem(menu, SWT.CASCADE);
        itemFileMenu.setImage(Icons.get(IconType.Open));
        itemFileMenu.setText("&Load");
        itemFileMenu.setMenu(fileMenu);

        this.loadQueryItem = createLoadQueryItem(fileMenu);
        this.loadFileItem = createLoadFileItem(fileMenu);
        this.loadTaskItem = createLoadTaskItem(fileMenu);
        return itemFileMenu;
    }

    /**
     * Same pattern as loadMenuItem; the two file save items are always created, while the query
     * and task pairs can be null.
     */
    protected AppMenuItem createSaveMenu(Menu targetMenu) {
        final Menu fileMenu = new Menu(targetMenu);
        final AppMenuItem itemFileMenu = new AppMenuItem(targetMenu, SWT.CASCADE);
        itemFileMenu.setImage(Icons.get(IconType.Save));
        itemFileMenu.setText("&Save");
        itemFileMenu.setMenu(fileMenu);

        this.saveQueryItem = createSaveQueryItem(fileMenu);
        this.saveQueryAsItem = createSaveQueryAsItem(fileMenu);
        MenuHelper.addSeparator(fileMenu);
        this.saveFileItem = createSaveFileItem(fileMenu);
        this.saveFileAsItem = createSaveFileAsItem(fileMenu);
        MenuHelper.addSeparator(fileMenu);
        this.saveTaskItem = createSaveTaskItem(fileMenu);
        this.saveTaskAsItem = createSaveTaskAsItem(fileMenu);

        return itemFileMenu;
    }

    protected AppMenuItem createLoadFileItem(final Menu fileMenu) {
        final AppMenuItem loadFileItem = createItem(fileMenu, "&Load file");
        loadFileItem.setImage(Icons.get(IconType.OpenFile));
        loadFileItem.addSelectionListener(new LoadFileAction(this));
        ShortcutBinder.bind(loadFileItem, ShortcutAction.MAIN_MENU_FILE_OPEN_FILE, this.shortcutTable);
        return loadFileItem;
    }

    /**
     * Null without saved queries. A WrapperTab is unwrapped first so an inner tab implementing
     * QueryLoadable is reached; a tab that implements neither makes the click do nothing.
     */
    protected AppMenuItem createLoadQueryItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SAVED_QUERIES_AND_HISTORY))
            return null;

        AppMenuItem loadQueryItem = createItem(fileMenu, "&Load query");
        loadQueryItem.setImage(Icons.get(IconType.Open));
        loadQueryItem.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof WrapperTab) {
                currentTab = ((WrapperTab) currentTab).getInnerTab();
            }
            if (currentTab instanceof QueryLoadable) {
                ((QueryLoadable) currentTab).loadQuery();
            }
        });
        ShortcutBinder.bind(loadQueryItem, ShortcutAction.MAIN_MENU_QUERY_LOAD_QUERY, this.shortcutTable);

        return loadQueryItem;
    }

    /**
     * The selected tab is used as is, without unwrapping; only a TaskHolder reacts.
     */
    protected AppMenuItem createLoadTaskItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.TASKS))
            return null;

        AppMenuItem itemLoadTask = createItem(fileMenu, "&Load task");
        itemLoadTask.setImage(Icons.get(IconType.OpenTask));
        itemLoadTask.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof TaskHolder) {
                ((TaskHolder) currentTab).loadTask();
            }
        });
        ShortcutBinder.bind(itemLoadTask, ShortcutAction.MAIN_MENU_TASK_LOAD_TASK, this.shortcutTable);
        return itemLoadTask;
    }

    protected AppMenuItem createSaveFileItem(final Menu fileMenu) {
        final AppMenuItem itemSaveFile = createItem(fileMenu, "&Save file");
        itemSaveFile.setImage(Icons.get(IconType.SaveAsFile));
        itemSaveFile.addSelectionListener(new SaveFileAction(this));
        ShortcutBinder.bind(itemSaveFile, ShortcutAction.MAIN_MENU_FILE_SAVE_FILE, this.shortcutTable);
        return itemSaveFile;
    }

    protected AppMenuItem createSaveFileAsItem(final Menu fileMenu) {
        final AppMenuItem itemSaveFile = createItem(fileMenu, "Save file &as");
        itemSaveFile.setImage(Icons.get(IconType.SaveAsFile));
        itemSaveFile.addSelectionListener(new SaveFileAsAction(this));
        ShortcutBinder.bind(itemSaveFile, ShortcutAction.MAIN_MENU_FILE_SAVE_FILE_AS, this.shortcutTable);
        return itemSaveFile;
    }

    /**
     * Checks the selected tab directly for QuerySavable; no WrapperTab unwrapping happens here.
     */
    protected AppMenuItem createSaveQueryItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SAVED_QUERIES_AND_HISTORY))
            return null;

        AppMenuItem saveQueryItem = createItem(fileMenu, "&Save query");
        saveQueryItem.setImage(Icons.get(IconType.Save));
        saveQueryItem.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof QuerySavable) {
                ((QuerySavable) currentTab).saveQuery();
            }
        });
        ShortcutBinder.bind(saveQueryItem, ShortcutAction.MAIN_MENU_QUERY_SAVE_QUERY, this.shortcutTable);
        return saveQueryItem;
    }

    protected AppMenuItem createSaveQueryAsItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SAVED_QUERIES_AND_HISTORY))
            return null;

        AppMenuItem saveQueryAsItem = createItem(fileMenu, "Save query &as");
        saveQueryAsItem.setImage(Icons.get(IconType.Save));
        saveQueryAsItem.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof QuerySavable) {
                ((QuerySavable) currentTab).saveQueryAs();
            }
        });
        ShortcutBinder.bind(saveQueryAsItem, ShortcutAction.MAIN_MENU_QUERY_SAVE_QUERY_AS, this.shortcutTable);
        return saveQueryAsItem;
    }

    /**
     * Same tab lookup as loading a task; non-TaskHolder tabs ignore the click.
     */
    protected AppMenuItem createSaveTaskItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.TASKS))
            return null;

        AppMenuItem itemSaveTask = createItem(fileMenu, "&Save task");
        itemSaveTask.setImage(Icons.get(IconType.SaveAsTask));
        itemSaveTask.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof TaskHolder) {
                ((TaskHolder) currentTab).saveTask();
            }
        });
        ShortcutBinder.bind(itemSaveTask, ShortcutAction.MAIN_MENU_TASK_SAVE_TASK, this.shortcutTable);
        return itemSaveTask;
    }

    protected AppMenuItem createSaveTaskAsItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.TASKS))
            return null;

        AppMenuItem itemSaveTaskAs = createItem(fileMenu, "Save task &as");
        itemSaveTaskAs.setImage(Icons.get(IconType.SaveAsTask));
        itemSaveTaskAs.addListener(SWT.Selection, event -> {
            Tab currentTab = connection.getTabFolder().getSelectedTab();
            if (currentTab instanceof TaskHolder) {
                ((TaskHolder) currentTab).saveTaskAs();
            }
        });
        ShortcutBinder.bind(itemSaveTaskAs, ShortcutAction.MAIN_MENU_TASK_SAVE_TASK_AS, this.shortcutTable);
        return itemSaveTaskAs;
    }

    /**
     * Null without the value-search feature; otherwise opens search through SearchAction.
     */
    private AppMenuItem createSearchItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.VALUE_SEARCH))
            return null;

        final AppMenuItem itemSearch = new AppMenuItem(fileMenu, SWT.PUSH);
        itemSearch.setText("Search in...");
        ShortcutBinder.bind(itemSearch, ShortcutAction.MAIN_MENU_FILE_OPEN_VALUESEARCH, this.shortcutTable);
        itemSearch.setImage(Icons.get(IconType.Search));
        itemSearch.addSelectionListener(new SearchAction(this));

        return itemSearch;
    }

    /**
     * Opens the SQL connections dialog through AnalyticsHolder.getInstance() rather than the
     * appWindow field.
     */
    private AppMenuItem createSqlConnectionsItem(Menu fileMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SQL_IMPORT)) {
            return null;
        }

        AppMenuItem item = new AppMenuItem(fileMenu, SWT.PUSH);
        item.setText("Manage S&QL Connections");
        item.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> AnalyticsHolder.getInstance().getSqlConnections().showManageDialog()));
        return item;
    }

    /**
     * On Mac with useCocoaMenu the application-menu hooks replace the Exit item; on other
     * platforms, or with the flag off, a separator and an Exit item are appended.
     */
    protected void createExitOrCocoaItem(boolean useCocoaMenu, Menu targetMenu, String productName) {
        if (OsUtils.isMac() && useCocoaMenu) {
            // Hooks are installed only on the first build; a rebuild returns here without adding
            // Exit either.
            if (menuBarAttached) {
                return;
            }

            CocoaUIEnhancer enhancer = new CocoaUIEnhancer(productName);

            MacCloseListener closeListener = new MacCloseListener(this);
            MacQuitListener quitListener = new MacQuitListener(this);

            // Quit handling: if doit arrives false nothing happens; otherwise canExit can veto,
            // then the confirmation dialog runs unless settings skip it, and exit is called only
            // when every step left doit true.
            enhancer.hookApplicationMenu(appWindow.getShell().getDisplay(), event -> {
                if (event.doit) {
                    event.doit = appWindow.canExit();
                    }
                if (event.doit && !Settings.getInstance().skipExitConfirmation()) {
                    event.doit = TabWindow.confirmExit();
                }
                if (event.doit) {
                    appWindow.exit();
                }
            }, closeListener, quitListener);
        } else {
            MenuHelper.addSeparator(targetMenu);
            final AppMenuItem exitItem = createItem(targetMenu, "E&xit");
            ShortcutBinder.bind(exitItem, ShortcutAction.MAIN_MENU_FILE_EXIT, this.shortcutTable);
            exitItem.addSelectionListener(new ExitAction(this));
        }
    }

    protected AppMenuItem createPreferencesItem(Menu targetMenu) {
        final AppMenuItem preferences = createItem(targetMenu, "&Preferences...");
        ShortcutBinder.bind(preferences, ShortcutAction.MAIN_MENU_EDIT_PREFERENCES, this.shortcutTable);
        preferences.addSelectionListener(new PreferencesAction(this));
        return preferences;
    }
    /**
     * The action object receives this builder; the item's check state is not set here.
     */
    protected AppMenuItem createShowGlobalToolbarItem(Menu targetMenu) {
        final AppMenuItem globalToolbarItem = createItem(targetMenu, "Show Global Toolbar");
        ShortcutBinder.bind(globalToolbarItem, ShortcutAction.MAIN_MENU_VIEW_TOGGLE_GLOBAL_TOOLBAR, this.shortcutTable);
        globalToolbarItem.addSelectionListener(new ToggleGlobalToolbarAction(this));
        return globalToolbarItem;
    }

    /**
     * Starts disabled; applyMenuState enables it when history applies.
     */
    protected AppMenuItem createHistoryManagerItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SAVED_QUERIES_AND_HISTORY))
            return null;

        AppMenuItem historyItem = createItem(targetMenu, "History Manager...");
        historyItem.setEnabled(false);
        historyItem.addSelectionListener(new HistoryManagerAction(this));
        return historyItem;
    }

    /**
     * Split items start disabled and are switched by setTabItemsState and
     * setDocumentViewItemsEnabled.
     */
    protected AppMenuItem createSplitHorizontalItem(Menu targetMenu) {
        AppMenuItem horizontalItem = new AppMenuItem(targetMenu, SWT.PUSH);
        horizontalItem.setEnabled(false);
        horizontalItem.setText("Split Horizontally");
        horizontalItem.addSelectionListener(new SplitHorizontallyAction(this));
        return horizontalItem;
    }
    protected AppMenuItem createSplitVerticallyItem(Menu targetMenu) {
        AppMenuItem verticalItem = new AppMenuItem(targetMenu, SWT.PUSH);
        verticalItem.setEnabled(false);
        verticalItem.setText("Split Vertically");
        verticalItem.addSelectionListener(new SplitVerticallyAction(this));
        return verticalItem;
    }

    /**
     * Starts disabled; setTabItemsState enables it when tabs exist.
     */
    protected AppMenuItem createCloseTabItem(Menu targetMenu) {
        final AppMenuItem closeTabItem = createItem(targetMenu, "C&lose Tab");
        ShortcutBinder.bind(closeTabItem, ShortcutAction.MAIN_MENU_VIEW_CLOSE_TAB, this.shortcutTable);
        closeTabItem.setEnabled(false); // Enabled depending on view state.
        closeTabItem.addSelectionListener(new ClosePanelListener(this));
        return closeTabItem;
    }
    protected AppMenuItem createCloseTabNoPromptItem(Menu targetMenu) {
        final AppMenuItem closeNoPromptItem = createItem(targetMenu, "C&lose Tab (No Pro&mpt)");
        ShortcutBinder.bind(closeNoPromptItem, ShortcutAction.MAIN_MENU_VIEW_CLOSE_TAB_NO_PROMPT, this.shortcutTable);
        closeNoPromptItem.setEnabled(false); // Enabled depending on view state.
        closeNoPromptItem.addSelectionListener(new CloseTabNoPromptAction(this));
        return closeNoPromptItem;
    }
    protected AppMenuItem createNextTabItem(Menu targetMenu) {
        final AppMenuItem nextTabItem = createItem(targetMenu, "Ne&xt Tab");
        nextTabItem.setEnabled(false); // Enabled depending on view state.
        ShortcutBinder.bind(nextTabItem, ShortcutAction.MAIN_MENU_VIEW_NEXT_TAB, this.shortcutTable);
        nextTabItem.addSelectionListener(new NextTabAction(this));
        return nextTabItem;
    }
    protected AppMenuItem createPreviousTabItem(Menu targetMenu) {
        final AppMenuItem previousTabItem = createItem(targetMenu, "&Previous Tab");
        previousTabItem.setEnabled(false); // Enabled depending on view state.
        ShortcutBinder.bind(previousTabItem, ShortcutAction.MAIN_MENU_VIEW_PREVIOUS_TAB, this.shortcutTable);
        previousTabItem.addSelectionListener(new PreviousTabAction(this));
        return previousTabItem;
    }

    /**
     * The three stepping items and Refresh Document have no feature gate or shortcut;
     * ViewMenuListener receives them to adjust when the menu opens.
     */
    protected AppMenuItem createStepOutItem(Menu targetMenu) {
        AppMenuItem stepOutItem = new AppMenuItem(targetMenu, SWT.NONE);
        stepOutItem.setText("Step &Out");
        stepOutItem.addSelectionListener(new OpDoneSelectionAdapter(this));
        return stepOutItem;
    }

    protected AppMenuItem createStepIntoCellItem(Menu targetMenu) {
        AppMenuItem stepIntoCellItem = new AppMenuItem(targetMenu, SWT.NONE);
        stepIntoCellItem.setText("Step Into &Cell");
        stepIntoCellItem.addSelectionListener(new DocumentActionListener(this));
        return stepIntoCellItem;
    }

    protected AppMenuItem createStepIntoColumnItem(Menu targetMenu) {
        AppMenuItem stepIntoColumnItem = new AppMenuItem(targetMenu, SWT.NONE);
        stepIntoColumnItem.setText("&Step Into Column");
        stepIntoColumnItem.addSelectionListener(new ExpandSelectedAdapter(this));
        return stepIntoColumnItem;
    }

    protected AppMenuItem createRefreshDocumentItem(Menu targetMenu) {
        AppMenuItem refreshDocumentItem = new AppMenuItem(targetMenu, SWT.NONE);
        refreshDocumentItem.setText("Refres&h Document");
        refreshDocumentItem.addSelectionListener(new DocsApplyListener(this));
        return refreshDocumentItem;
    }

    protected AppMenuItem createRefreshViewItem(Menu targetMenu) {
        final AppMenuItem refreshViewItem = createItem(targetMenu, "&Refresh View");
        ShortcutBinder.bind(refreshViewItem, ShortcutAction.MAIN_MENU_VIEW_REFRESH_VIEW, this.shortcutTable);
        refreshViewItem.setEnabled(false); // Enabled depending on view state.
        refreshViewItem.addSelectionListener(new RefreshViewAction(this));
        return refreshViewItem;
    }

    /**
     * Binds MOD1+M directly with setShortcut instead of the shortcut table.
     */
    protected AppMenuItem createMinimizeItem(Menu targetMenu) {
        final AppMenuItem minimizeItem = createItem(targetMenu, "&Minimize");
        minimizeItem.setShortcut(SWT.MOD1 + 'M', true);
        minimizeItem.addSelectionListener(new MinimizeAction(this));
        return minimizeItem;
    }

    protected AppMenuItem createFullScreenItem(Menu targetMenu) {
        final AppMenuItem fullScreenItem = createItem(targetMenu, "&Full Screen");
        // Mac uses MOD1+F11, other platforms plain F11.
        if (OsUtils.isMac()) {
            fullScreenItem.setShortcut(SWT.MOD1 + SWT.F11, true);
        } else {
            fullScreenItem.setShortcut(SWT.F11, true);
        }
        fullScreenItem.addSelectionListener(new FullScreenAction(this));
        return fullScreenItem;
    }

    /**
     * Null without its feature; the field is then left null for setIntelliShellEnabled.
     */
    protected AppMenuItem createIntelliShellItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.INTELLISHELL))
            return null;

        AppMenuItem intelliShellItem = createItem(targetMenu, "Open Inte&lliShell");
        intelliShellItem.setImage(Icons.get(IconType.IntelliShell));
        ShortcutBinder.bind(intelliShellItem, ShortcutAction.MAIN_MENU_FILE_OPEN_INTELLISHELL, this.shortcutTable);
        intelliShellItem.addSelectionListener(new ShellActionListener(this));
        return intelliShellItem;
    }

    protected AppMenuItem createOpenTasksItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.TASKS))
            return null;

        AppMenuItem openTasksItem = createItem(targetMenu, "Open &Tasks");
        openTasksItem.setImage(Icons.get(IconType.Tasks));
        ShortcutBinder.bind(openTasksItem, ShortcutAction.MAIN_MENU_FILE_OPEN_TASKS, this.shortcutTable);
        openTasksItem.addSelectionListener(new ActivatePanelListener(this));
        return openTasksItem;
    }

    /**
     * Null without the SQL query feature.
     */
    protected AppMenuItem createOpenSqlItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SQL_QUERY)) {
            return null;
        }

        AppMenuItem openSqlItem = createItem(targetMenu, "Open S&QL");
        openSqlItem.setImage(Icons.get(IconType.SQLQuery));
        ShortcutBinder.bind(openSqlItem, ShortcutAction.MAIN_MENU_FILE_OPEN_SQL, this.shortcutTable);
        openSqlItem.addSelectionListener(new OpenEditorListener(this));
        return openSqlItem;
    }

    protected AppMenuItem createDropDatabaseItem(Menu targetMenu) {
        AppMenuItem dropDbItem = createItem(targetMenu, "&Drop Database");
        dropDbItem.addSelectionListener(new DropDatabaseAction(this));
        return dropDbItem;
    }

    protected AppMenuItem createAddDatabaseItem(Menu targetMenu) {
        AppMenuItem addDbItem = createItem(targetMenu, "&Add Database...");
        addDbItem.addSelectionListener(new AddDatabaseAction(this));
        return addDbItem;
    }

    /**
     * Null without the copy feature; this item gets no text here.
     */
    protected AppMenuItem createCopyConnectionsItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem copyItem = new AppMenuItem(targetMenu, SWT.PUSH);
        copyItem.addSelectionListener(new CopyConnectionAction(this));
        return copyItem;
    }

    protected AppMenuItem createCopyAllCollectionsItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem copyItem = createItem(targetMenu, "&Copy All Collections/Views/Buckets");
        copyItem.addSelectionListener(new CopyAllCollectionsAction(this));
        return copyItem;
    }

    protected AppMenuItem createPasteCollectionItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem pasteItem = createItem(targetMenu, "&Paste Collection");
        pasteItem.addSelectionListener(new PasteCollectionAction(this));
        return pasteItem;
    }

    /**
     * The caption differs per menu: the Database menu passes a plural label and the Collection
     * menu a short one, both using ImportAction.
     */
    protected AppMenuItem createImportItem(Menu targetMenu, String caption) {
        final AppMenuItem importItem = createItem(targetMenu, caption);
        importItem.addSelectionListener(new ImportAction(this));
        return importItem;
    }

    protected AppMenuItem createDropCollectionItem(Menu targetMenu) {
        final AppMenuItem dropItem = createItem(targetMenu, "D&rop Collection");
        dropItem.addSelectionListener(new DropCollectionAction(this));
        return dropItem;
    }

    protected AppMenuItem createClearCollectionItem(Menu targetMenu) {
        final AppMenuItem clearItem = createItem(targetMenu, "C&lear Collection");
        clearItem.addSelectionListener(new ClearCollectionAction(this));
        return clearItem;
    }

    protected AppMenuItem createDuplicateCollectionItem(Menu targetMenu) {
        final AppMenuItem duplicateItem = createItem(targetMenu, "D&uplicate Collection");
        duplicateItem.addSelectionListener(new DuplicateCollectionAction(this));
        return duplicateItem;
    }
    protected AppMenuItem createRenameCollectionItem(Menu targetMenu) {
        final AppMenuItem renameItem = createItem(targetMenu, "Rena&me Collection...");
        renameItem.addSelectionListener(new RenameCollectionAction(this));
        return renameItem;
    }

    protected AppMenuItem createCompareItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COMPARE_AND_SYNC))
            return null;

        AppMenuItem item = createItem(targetMenu, "&Compare To...");
        item.setImage(Icons.get(IconType.DCS));
        item.addSelectionListener(new CompareAction(this));
        return item;
    }

    protected AppMenuItem createAnalyzeSchemaItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.SCHEMA_EXPLORER))
            return null;

        AppMenuItem analyzeSchemaItem = createItem(targetMenu, "&Analyze Schema...");
        analyzeSchemaItem.setImage(Icons.get(IconType.SchemaExplorer));
        analyzeSchemaItem.addSelectionListener(new AnalyzeSchemaAction(this));
        return analyzeSchemaItem;
    }

    /**
     * A tool with no AppFeature is always created; one with a feature is created only when that
     * feature is enabled.
     */
    protected AppMenuItem createFeatureItem(Menu targetMenu, String title, IconType image, FeatureTool feature) {
        if (feature.getAppFeature() != null) {
            if (!Product.isFeatureEnabled(feature.getAppFeature()))
                return null;
        }

        AppMenuItem item = createItem(targetMenu, title);
        item.setImage(Icons.get(image));
        item.addSelectionListener(new OpenToolAction(this, feature));
        return item;
    }

    protected AppMenuItem createShowCollectionStatsItem(Menu targetMenu) {
        AppMenuItem showCollectionStatsItem = createItem(targetMenu, "S&how Collection Statistics");
        showCollectionStatsItem.addSelectionListener(new ShowCollectionStatsAction(this));
        return showCollectionStatsItem;
    }

    /**
     * Gated on the aggregation editor feature, like createAddViewItem.
     */
    protected AppMenuItem createAddViewHereItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.AGGREGATION_EDITOR))
            return null;

        AppMenuItem addViewItem = createItem(targetMenu, "Add Vie&w Here...");
        addViewItem.addSelectionListener(new AddViewHereAction(this));
        return addViewItem;
    }
    protected AppMenuItem createValidatorItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.ADD_EDIT_VALIDATORS))
            return null;

        AppMenuItem addValidatorItem = createItem(targetMenu, "Add / Edit &Validator...");
        addValidatorItem.addSelectionListener(new ValidatorAction(this));
        return addValidatorItem;
    }

    protected AppMenuItem createAddIndexItem(Menu targetMenu, String name) {
        final AppMenuItem dialogItem = createItem(targetMenu, name);
        dialogItem.addSelectionListener(new AddIndexAction(this));
        return dialogItem;
    }

    protected AppMenuItem createEditIndexItem(Menu targetMenu, String name) {
        final AppMenuItem editItem = createItem(targetMenu, name);
        editItem.addSelectionListener(new EditIndexAction(this));
        return editItem;
    }

    protected AppMenuItem createCopyCollectionItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem copyItem = createItem(targetMenu, "Cop&y Collection");
        copyItem.addSelectionListener(new CopyCollectionAction(this));
        return copyItem;
    }

    protected AppMenuItem createExportItem(Menu targetMenu, String caption) {
        AppMenuItem exportItem = createItem(targetMenu, caption);
        exportItem.addSelectionListener(new ExportAction(this));
        return exportItem;
    }

    /**
     * Starts disabled and is enabled later through setVisualQueryBuilderEnabled.
     */
    protected AppMenuItem createVisualQueryBuilderItem(Menu menu) {
        if (!Product.isFeatureEnabled(AppFeature.VISUAL_QUERY_BUILDER))
            return null;

        AppMenuItem showVisualQueryBuilderItem = createItem(menu, "&Show Visual Query Builder");
        ShortcutBinder.bind(showVisualQueryBuilderItem, ShortcutAction.MAIN_MENU_COLLECTION_TOGGLE_VQB, this.shortcutTable);
        showVisualQueryBuilderItem.setEnabled(false); // Enabled depending on view state.
        showVisualQueryBuilderItem.addSelectionListener(new ToggleVisualQueryBuilderAction(this));
        return showVisualQueryBuilderItem;
    }

    /**
     * Two gates: the feature must be on and the admin policy must not disable it; either returns
     * null.
     */
    protected AppMenuItem createAiHelperItem(Menu menu) {
        if (!Product.isFeatureEnabled(AppFeature.AI_HELPER))
            return null;

        if (AdminPolicy.isAiHelperDisabled())
            return null;

        AppMenuItem showAiHelperItem = createItem(menu, "&Show AI Helper");
        ShortcutBinder.bind(showAiHelperItem, ShortcutAction.MAIN_MENU_COLLECTION_TOGGLE_AI_HELPER, this.shortcutTable);
        showAiHelperItem.setEnabled(false); // Enabled depending on view state.
        showAiHelperItem.addSelectionListener(new ToggleAiHelperAction(this));
        return showAiHelperItem;
    }

    protected MenuItem createDeleteDialogItem(Menu targetMenu) {
        MenuItem item = createItem(targetMenu, "Delete Dialog...");
        item.addSelectionListener(new DeleteDialogAction(this));
        return item;
    }

    protected MenuItem createUpdateDialogItem(Menu targetMenu) {
        MenuItem item = createItem(targetMenu, "Update Dialog...");
        item.addSelectionListener(new UpdateDialogAction(this));
        return item;
    }

    protected AppMenuItem createInsertDocumentItem(Menu targetMenu) {
        AppMenuItem insertDocItem = createItem(targetMenu, "Insert &Document...");
        insertDocItem.setEnabled(false); // Enabled depending on view state.
        insertDocItem.addSelectionListener(new InsertDocumentAction(this));
        return insertDocItem;
    }

    /**
     * Null without map-reduce; otherwise bound to its shortcut and opened through
     * OpenMapReduceAction.
     */
    protected AppMenuItem createMapReduceItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.MAP_REDUCE))
            return null;

        AppMenuItem mapReduceItem = createItem(targetMenu, "Open &Map-Reduce");
        mapReduceItem.setImage(Icons.get(IconType.MapReduceColor));
        ShortcutBinder.bind(mapReduceItem, ShortcutAction.MAIN_MENU_COLLECTION_OPEN_MAP_REDUCE, this.shortcutTable);
        mapReduceItem.addSelectionListener(new OpenMapReduceAction(this));
        return mapReduceItem;
    }

    protected AppMenuItem createAggregationEditorItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.AGGREGATION_EDITOR))
            return null;

        AppMenuItem aggregationEditorItem = createItem(targetMenu, "Open &Aggregation Editor");
        aggregationEditorItem.setImage(Icons.get(IconType.Aggregation));
        ShortcutBinder.bind(aggregationEditorItem, ShortcutAction.MAIN_MENU_COLLECTION_OPEN_AGGREGATION_EDITOR, this.shortcutTable);
        aggregationEditorItem.addSelectionListener(new OpenAggregationEditorAction(this));
        return aggregationEditorItem;
    }

    /**
     * Null without the collection tab feature; otherwise the item opens a collection tab through
     * DisplayActionListener.
     */
    protected AppMenuItem createCollectionTabItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COLLECTION_TAB))
            return null;

        AppMenuItem openCollectionTabItem = createItem(targetMenu, "&Open Collection Tab");
        ShortcutBinder.bind(openCollectionTabItem, ShortcutAction.MAIN_MENU_COLLECTION_OPEN_COLLECTION_TAB, this.shortcutTable);
        ShortcutBinder.bind(openCollectionTabItem, ShortcutAction.MAIN_MENU_COLLECTION_OPEN_COLLECTION_TAB, this.shortcutTable);
        openCollectionTabItem.addSelectionListener(new DisplayActionListener(this));
        openCollectionTabItem.setImage(Icons.get(IconType.Collection));
        return openCollectionTabItem;
    }

    //--------------------------------------------------------------------------------------------------
    // Indexing
    //--------------------------------------------------------------------------------------------------

    protected AppMenuItem createDropIndexItem(Menu targetMenu) {
        final AppMenuItem indexItem = createItem(targetMenu, "&Drop Index");
        indexItem.addSelectionListener(new DropIndexAction(this));
        return indexItem;
    }

    protected AppMenuItem createHideIndexItem(Menu targetMenu) {
        final AppMenuItem indexItem = createItem(targetMenu, "&Hide Index");
        indexItem.addSelectionListener(new HideIndexAction(this));
        return indexItem;
    }

    protected AppMenuItem createUnhideIndexItem(Menu targetMenu) {
        final AppMenuItem indexItem = createItem(targetMenu, "&UnHide Index");
        indexItem.addSelectionListener(new UnhideIndexAction(this));
        return indexItem;
    }

    /**
     * Null without the copy feature; the other index items are always created.
     */
    protected AppMenuItem createCopyIndexItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem indexItem = createItem(targetMenu, "Cop&y Index");
        indexItem.addSelectionListener(new CopyIndexAction(this));
        return indexItem;
    }

    protected AppMenuItem createViewIndexDetailsItem(Menu targetMenu) {
        final AppMenuItem viewItem = createItem(targetMenu, "&View details");
        viewItem.addSelectionListener(new ViewIndexDetailsAction(this));
        return viewItem;
    }

    //--------------------------------------------------------------------------------------------------
    // Document Menu
    //--------------------------------------------------------------------------------------------------

    protected MenuItem createDeleteDocumentItem(Menu targetMenu) {
        MenuItem deleteDocItem = createItem(targetMenu,"&Delete Document");
        deleteDocItem.addSelectionListener(new DocsViewSelectionAdapter(this));
        return deleteDocItem;
    }

    protected MenuItem createEditJsonItem(Menu targetMenu) {
        MenuItem editJsonItem = createItem(targetMenu,"Edit Document (&JSON)...");
        editJsonItem.addSelectionListener(new EditJsonAction(this));
        return editJsonItem;
    }

    protected MenuItem createViewJsonItem(Menu targetMenu) {
        MenuItem viewJsonItem = createItem(targetMenu,"Vie&w Document (JSON)...");
        viewJsonItem.addSelectionListener(new ViewJsonAction(this));
        return viewJsonItem;
    }

    /**
     * Each field-editing item is gated on its own feature, so any subset may be missing.
     */
    protected MenuItem createAddFieldItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.ADD_FIELD))
            return null;

        MenuItem addFieldItem = createItem(targetMenu, "&Add Field/Value...");
        addFieldItem.addSelectionListener(new AddFieldAction(this));
        return addFieldItem;
    }
    protected MenuItem createRenameFieldItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.RENAME_FIELD))
            return null;

        MenuItem renameFieldItem = createItem(targetMenu, "Re&name Field...");
        renameFieldItem.addSelectionListener(new RenameFieldAction(this));
        return renameFieldItem;
    }
    protected MenuItem createRemoveFieldItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.REMOVE_FIELD))
            return null;

        MenuItem removeFieldItem = createItem(targetMenu, "Re&move Field");
        removeFieldItem.addSelectionListener(new RemoveFieldAction(this));
        return removeFieldItem;
    }

    protected MenuItem createEditValueItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.EDIT_VALUE_TYPE))
            return null;

        MenuItem editValueItem = createItem(targetMenu, "&Edit Value / Type...");
        editValueItem.addSelectionListener(new EditValueAction(this));
        return editValueItem;
    }

    protected MenuItem createPasteDocumentItem(Menu targetMenu) {
        MenuItem pasteDocumentItem = createItem(targetMenu, "&Paste Document(s)");
        pasteDocumentItem.addSelectionListener(new PasteDocumentsAction(this));
        return pasteDocumentItem;
    }

    protected MenuItem createCopyDocumentItem(Menu targetMenu) {
        MenuItem copyDocumentItem = createItem(targetMenu, "Copy &Document");
        copyDocumentItem.addSelectionListener(new CopyDocumentAction(this));
        return copyDocumentItem;
    }

    /**
     * Shared factory for the copy variants; the CopyTarget is fixed into the action when the item
     * is created.
     */
    protected MenuItem createCopyItem(Menu targetMenu, String itemTitle, CopyTarget selectionType) {
        MenuItem copyItem = createItem(targetMenu, itemTitle);
        copyItem.addSelectionListener(new CopyAction(this, selectionType));
        return copyItem;
    }

    protected MenuItem createCopyValueTextItem(Menu targetMenu) {
        MenuItem item = createItem(targetMenu, "&Copy Value As Text");
        item.addSelectionListener(new CopyValueAsTextAction(this));
        return item;
    }

    /**
     * Uses a plain MenuItem, not AppMenuItem, and returns null without the feature.
     */
    protected MenuItem createOperationsItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.CURRENT_OPERATIONS)) {
            return null;
        }

        MenuItem item = new MenuItem(targetMenu, SWT.PUSH);
        item.setText("Current &Operations");
        item.addSelectionListener(new ConnectionOperationsAdapter(this));
        return item;
    }

    protected AppMenuItem createCollectionStatisticsItem(Menu targetMenu) {
        AppMenuItem item = createItem(targetMenu, "Collection S&tatistics");
        item.addSelectionListener(new CollectionStatisticsAction(this));
        return item;
    }
    /**
     * The handler is stored in QueryProfilerAction so each menu keeps its own logging call.
     */
    protected AppMenuItem createQueryProfilerItem(Menu targetMenu, Runnable handler) {
        if (!Product.isFeatureEnabled(AppFeature.QUERY_PROFILER))
            return null;

        AppMenuItem item = createItem(targetMenu, "Query Profiler");
        item.setImage(Icons.get(IconType.QueryProfiler));
        item.addSelectionListener(new QueryProfilerAction(this, handler));
        return item;
    }
    protected AppMenuItem createDatabaseStatsItem(Menu targetMenu) {
        AppMenuItem item = createItem(targetMenu, "Database &Statistics");
        item.addSelectionListener(new DatabaseStatisticsAction(this));
        return item;
    }

    /**
     * Plain MenuItem with no feature gate.
     */
    protected MenuItem createStoredFunctionsItem(Menu targetMenu) {
        MenuItem item = new MenuItem(targetMenu, SWT.PUSH);
        item.setText("Add / Edit Stored Functions");
        item.addSelectionListener(new StoredFunctionsAction(this));
        return item;
    }

    protected AppMenuItem createRolesItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.ROLES_TAB))
            return null;

        AppMenuItem item = createItem(targetMenu, "Manage &Roles");
        item.addSelectionListener(new ManageRolesAction(this));
        return item;
    }

    protected AppMenuItem createUsersItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.USERS_TAB))
            return null;

        AppMenuItem item = createItem(targetMenu, "Manage &Users");
        item.addSelectionListener(new ManageUsersAction(this));
        return item;
    }

    protected AppMenuItem createAddGridFsBucketItem(Menu targetMenu) {
        AppMenuItem item = createItem(targetMenu, "Add GridFS &Bucket...");
        item.addSelectionListener(new AddBucketAction(this));
        return item;
    }

    protected AppMenuItem createAddViewItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.AGGREGATION_EDITOR)) {
            return null;
        }

        AppMenuItem item = createItem(targetMenu, "Add &View...");
        item.addSelectionListener(new AddViewAction(this));
        return item;
    }

    protected AppMenuItem createAddCollectionItem(Menu targetMenu) {
        AppMenuItem item = createItem(targetMenu, "Add C&ollection...");
        item.addSelectionListener(new AddCollectionAction(this));
        return item;
    }

    /**
     * Null without bucket management; the copy bucket item depends on the copy feature instead.
     */
    protected AppMenuItem createDropBucketItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_BUCKET_MANAGEMENT))
            return null;

        AppMenuItem item = createItem(targetMenu, "&Drop Bucket");
        item.addSelectionListener(new DropBucketAction(this));
        return item;
    }

    protected AppMenuItem createCopyBucketItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.COPY_CONNECTION_TREE_ITEMS))
            return null;

        AppMenuItem item = createItem(targetMenu, "Cop&y Bucket");
        item.addSelectionListener(new CopyBucketAction(this));
        return item;
    }

    /**
     * The add, remove, save, edit-meta, rename and view file items share one feature gate.
     */
    protected MenuItem createAddFilesItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem addItem = createItem(targetMenu, "&Add File(s)...");
        addItem.addSelectionListener(new AddFilesAction(this));
        return addItem;
    }
    protected MenuItem createRemoveFilesItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem removeItem = createItem(targetMenu, "Re&move File(s)");
        removeItem.addSelectionListener(new RemoveFilesAction(this));
        return removeItem;
    }
    protected MenuItem createSaveToDiskItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem expItem = createItem(targetMenu, "&Save To Disk...");
        expItem.addSelectionListener(new SaveToDiskAction(this));
        return expItem;
    }

    protected MenuItem createEditMetaItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem editItem = createItem(targetMenu, "Edit &Meta Data...");
        editItem.addSelectionListener(new EditMetaDataAction(this));
        return editItem;
    }

    protected MenuItem createRenameFileItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem renameItem = createItem(targetMenu, "Re&name File...");
        renameItem.addSelectionListener(new RenameFileAction(this));
        return renameItem;
    }

    protected MenuItem createViewFileItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        MenuItem viewItem = createItem(targetMenu, "&View File");
        viewItem.addSelectionListener(new ViewFileAction(this));
        return viewItem;
    }

    protected AppMenuItem createGridFsViewItem(Menu targetMenu) {
        if (!Product.isFeatureEnabled(AppFeature.GRIDFS_TAB))
            return null;

        AppMenuItem gfsViewItem = createItem(targetMenu, "Open &GridFS View");
        gfsViewItem.addSelectionListener(new OpenGridFsViewAction(this));
        return gfsViewItem;
    }

    /**
     * Each listener asks the view to switch and updates the three radio selections only if the
     * view confirms the new mode. Example: choosing Table when setViewMode leaves the view in tree
     * mode changes no selection here. With no documents view, the click is ignored.
     */
    protected void bindViewModeSelection(AppMenuItem treeViewItem, AppMenuItem tableViewItem, AppMenuItem jsonViewItem) {
        treeViewItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(ev -> {
            DocumentsView manager = appWindow.getDocumentsView(connection);
            if (manager != null) {
                manager.setViewMode(ViewMode.TREE);
                if (manager.isTreeView()) {
                    treeViewItem.setSelection(true);
                    tableViewItem.setSelection(false);
                    jsonViewItem.setSelection(false);
                }
            }
        }));
        tableViewItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(ev -> {
            DocumentsView manager = appWindow.getDocumentsView(connection);
            if (manager != null) {
                manager.setViewMode(ViewMode.TABLE);
                if (manager.isTableView()) {
                    treeViewItem.setSelection(false);
                    tableViewItem.setSelection(true);
                    jsonViewItem.setSelection(false);
                }
            }
        }));
        jsonViewItem.addSelectionListener(SelectionListener.widgetSelectedAdapter(ev -> {
            DocumentsView manager = appWindow.getDocumentsView(connection);
            if (manager != null) {
                manager.setViewMode(ViewMode.JSON);
                if (manager.isJsonView()) {
                    treeViewItem.setSelection(false);
                    tableViewItem.setSelection(false);
                    jsonViewItem.setSelection(true);
                }
            }
        }));
    }

    /**
     * Radio style with shortcut; starts disabled and gains a listener only through
     * bindViewModeSelection.
     */
    protected AppMenuItem createJsonViewItem(Menu targetMenu) {
        AppMenuItem jsonItem = new AppMenuItem(targetMenu, SWT.RADIO);
        jsonItem.setText("&JSON View");
        jsonItem.setEnabled(false); // Enabled depending on view state.
        ShortcutBinder.bind(jsonItem, ShortcutAction.MAIN_MENU_VIEW_ENABLE_JSON_VIEW, this.shortcutTable);
        return jsonItem;
    }
    protected AppMenuItem createTableViewItem(Menu targetMenu) {
        AppMenuItem tableItem = new AppMenuItem(targetMenu, SWT.RADIO);
        tableItem.setText("Ta&ble View");
        tableItem.setEnabled(false); // Enabled depending on view state.
        ShortcutBinder.bind(tableItem, ShortcutAction.MAIN_MENU_VIEW_ENABLE_TABLE_VIEW, this.shortcutTable);
        return tableItem;
    }
    protected AppMenuItem createTreeViewItem(Menu targetMenu) {
        AppMenuItem treeItem = new AppMenuItem(targetMenu, SWT.RADIO);
        treeItem.setText("&Tree View");
        treeItem.setEnabled(false); // Enabled depending on view state.
        ShortcutBinder.bind(treeItem, ShortcutAction.MAIN_MENU_VIEW_ENABLE_TREE_VIEW, this.shortcutTable);
        return treeItem;
    }

    //--------------------------------------------------------------------------------------------------
    // Help Menu
    //--------------------------------------------------------------------------------------------------

    protected MenuItem createHelpLinkItem(Menu targetMenu, String menuName, HelpLink helpTocItem) {
        final AppMenuItem helpTocItemMenu = createItem(targetMenu, menuName);
        helpTocItemMenu.addSelectionListener(new HelpLinkAction(this, helpTocItem));
        return helpTocItemMenu;
    }

    /**
     * The edition check wins: when the edition excludes update checks, the admin policy is not
     * consulted. Boolean.TRUE.equals treats a null policy value as not disabled. Example: policy
     * true gives a disabled item labelled "Check for Updates... (Disabled by Administrator)".
     */
    protected AppMenuItem createCheckUpdatesItem(Menu targetMenu) {
        final AppMenuItem checkForUpdatesItems = createItem(targetMenu, "Check for Updates...");
        checkForUpdatesItems.addSelectionListener(new CheckForUpdatesAction(this, checkForUpdatesItems));
        if (Product.getEdition().excludesUpdateCheck()) {
            checkForUpdatesItems.setEnabled(false);
            checkForUpdatesItems.setText(checkForUpdatesItems.getText() + " (not available in this edition)");
        } else if (Boolean.TRUE.equals(AdminPolicy.isUpdateCheckDisabled())) {
            checkForUpdatesItems.setText(checkForUpdatesItems.getText() + " (Disabled by Administrator)");
            checkForUpdatesItems.setEnabled(false);
        }

        return checkForUpdatesItems;
    }

    /**
     * Each tutorial item reads connection.getContainer() at click time, so it opens in the current
     * connection.
     */
    private void createTutorialsMenu(Menu targetMenu) {
        Menu subMenu = new Menu(targetMenu);
        AppMenuItem cascadeButton = new AppMenuItem(targetMenu, SWT.CASCADE);
        cascadeButton.setText("In-app tutorials");
        cascadeButton.setMenu(subMenu);

        AppMenuItem aggregationButton = new AppMenuItem(subMenu, SWT.NONE);
        AppMenuItem dataMaskingButton = new AppMenuItem(subMenu, SWT.NONE);
        AppMenuItem migrationToSqlButton = new AppMenuItem(subMenu, SWT.NONE);
        AppMenuItem migrationFromSqlButton = new AppMenuItem(subMenu, SWT.NONE);
        AppMenuItem reschemaButton = new AppMenuItem(subMenu, SWT.NONE);

        aggregationButton.setText("Aggregation");
        dataMaskingButton.setText("Data Masking");
        migrationToSqlButton.setText("Migration to SQL");
        migrationFromSqlButton.setText("Migration from SQL");
        reschemaButton.setText("Reschema");

        aggregationButton.addListener(SWT.Selection, sd -> InAppTutorial.AGGREGATION.createInAppTutorialTab(this.connection.getContainer()));
        dataMaskingButton.addListener(SWT.Selection, sd -> InAppTutorial.DATA_MASKING.createInAppTutorialTab(this.connection.getContainer()));
        migrationToSqlButton.addListener(SWT.Selection, sd -> InAppTutorial.MIGRATION_TO_SQL.createInAppTutorialTab(this.connection.getContainer()));
        migrationFromSqlButton.addListener(SWT.Selection, sd -> InAppTutorial.MIGRATION_FROM_SQL.createInAppTutorialTab(this.connection.getContainer()));
        reschemaButton.addListener(SWT.Selection, sd -> InAppTutorial.RESCHEMA.createInAppTutorialTab(this.connection.getContainer()));
    }

    protected AppMenuItem createWhatsNewItem(Menu targetMenu) {
        final AppMenuItem whatsNewItem = createItem(targetMenu, "What's New");
        whatsNewItem.addSelectionListener(new WhatsNewAction(this));
        return whatsNewItem;
    }

    /**
     * Its enabled state is set afterwards by updateQuickstartItem.
     */
    protected AppMenuItem createQuickstartItem(Menu targetMenu) {
        final AppMenuItem quickstartItem = createItem(targetMenu, "Quickstart");
        quickstartItem.addSelectionListener(new QuickstartAction(this));
        return quickstartItem;
    }

    protected MenuItem createAboutItem(Menu menu) {
        final AppMenuItem aboutItem = createItem(menu, "&About...");
        aboutItem.addSelectionListener(new AboutAction(this));
        return aboutItem;
    }

    /**
     * Opens through AboutListener, the same listener type named for the about dialog.
     */
    protected AppMenuItem createLicenseItem(Menu menu) {
        final AppMenuItem licenseItem = createItem(menu, "My &License");
        licenseItem.addSelectionListener(new AboutListener(this));
        return licenseItem;
    }

    /**
     * Every item created here is a PUSH item; radio, cascade and other styles are created
     * directly.
     */
    private static AppMenuItem createItem(Menu menu, String title) {
        final AppMenuItem item = new AppMenuItem(menu, SWT.PUSH);
        item.setText(title);

        return item;
    }

    /**
     * Helper method to create a top level menu
     */
    protected static Menu createTopLevelMenu(Menu parent, String title) {
        // The cascade item is appended to the parent, so call order sets menu order; the drop-down
        // is created on the parent's shell.
        final MenuItem menuItem = new MenuItem(parent, SWT.CASCADE);
        menuItem.setText(title);
        final Menu menu = new Menu(parent.getShell(), SWT.DROP_DOWN);
        menuItem.setMenu(menu);
        return menu;
    }

    /**
     * Only direct items are changed; cascade submenus are not descended. Exceptions are matched
     * with equals, and no exceptions means every item is set.
     */
    protected static void setMenuItemsEnabled(Menu menu, boolean enabled, MenuItem... exceptions) {
        for (MenuItem menuItem : menu.getItems()) {
            if (!Arrays.asList(exceptions).contains(menuItem)) {
                menuItem.setEnabled(enabled);
            }
        }
    }

    /**
     * setAccelerator(0) removes an item's accelerator; listed exceptions keep theirs, and only
     * direct items are affected.
     */
    protected static void clearAccelerators(Menu menu, MenuItem... exceptions) {
        for (MenuItem menuItem : menu.getItems()) {
            if (!Arrays.asList(exceptions).contains(menuItem)) {
                menuItem.setAccelerator(0);
            }
        }
    }

}
