/*
 * Typed access to the documents view's keys in the shared Settings instance. Getters read the
 * in-memory values, with false or JSON as the default. Savers and setters change memory only, so
 * nothing reaches the file until flush() writes all pending changes at once.
 */
package t3.utils.settings;

import t3.utils.export.ExportFormat;
import t3.utils.gui.common.preferences.pages.model.FlagSetting;

/**
 * The documents view's settings, kept with the program's other settings (Settings) and written
 * by flush().
 */
public class AppSettings {
    private static final String PRIMARY = "docsview.expandEmbedded.primary";
    private static final String SECONDARY = "docsview.expandEmbedded.secondary";
    private static final String TERTIARY = "docsview.expandEmbedded.tertiary";
    private static final String DEFAULT_EXPAND = "docsview.expandEmbedded.default";
    private static final String EXPORT_FORMAT = "docsview.exportFormat";
    private static final String VIEW_STATE = "docsview.state.";

    /**
     * Created lazily by instance(), which is synchronized so that two threads get the same object.
     */
    private static AppSettings instance;

    private final Settings settings;

    public static synchronized AppSettings instance() {
        if (instance == null) {
            instance = new AppSettings(Settings.getInstance());
        }
        return instance;
    }

    AppSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Whether embedded documents show as their fields where no column says otherwise.
     */
    public boolean getDefaultExpandEmbedded() {
        return settings.getBoolean(DEFAULT_EXPAND, false);
    }

    public FlagSetting getPrimarySetting() {
        return flag(PRIMARY);
    }

    public FlagSetting getSecondarySetting() {
        return flag(SECONDARY);
    }

    public FlagSetting getTertiarySetting() {
        return flag(TERTIARY);
    }

    public void savePrimary(FlagSetting setting) {
        save(PRIMARY, setting);
    }

    public void saveSecondary(FlagSetting setting) {
        save(SECONDARY, setting);
    }

    public void saveTertiary(FlagSetting setting) {
        save(TERTIARY, setting);
    }

    private FlagSetting flag(String key) {
        // Every call returns a new FlagSetting. Changing it has no effect until it is handed to
        // the matching save method and then flush runs.
        return new FlagSetting(key, settings.getBoolean(key, false));
    }

    private void save(String key, FlagSetting setting) {
        // put is used instead of set, so several flags can be saved with a single file write in
        // flush.
        settings.put(key, String.valueOf(setting.isEnabled()));
    }

    public ExportFormat getExportFormat() {
        // The stored text must match an ExportFormat constant name exactly; any other value makes
        // valueOf throw IllegalArgumentException.
        return ExportFormat.valueOf(settings.get(EXPORT_FORMAT, ExportFormat.JSON.name()));
    }

    public void setExportFormat(ExportFormat format) {
        settings.put(EXPORT_FORMAT, format.name());
    }

    /**
     * XML of a collection's documents view state, or null.
     */
    public String getViewState(String collectionKey) {
        // The key joins the prefix and the collection key, so "db.users" is stored under
        // "docsview.state.db.users".
        return settings.get(VIEW_STATE + collectionKey, null);
    }

    /**
     * A null xml removes the stored state.
     */
    public void setViewState(String collectionKey, String xml) {
        settings.put(VIEW_STATE + collectionKey, xml);
    }

    public void flush() {
        settings.save();
    }
}
