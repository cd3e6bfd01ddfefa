package t3.utils.settings;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.pmw.tinylog.Logger;

import t3.utils.export.ExportFormat;
import t3.utils.gui.common.preferences.pages.model.FlagSetting;

/**
 * The program's settings, read once from the settings file (system property nimbus.settings, else
 * ~/.nimbus-db/settings.properties) and written back by flush().
 */
public class AppSettings {
    private static final String PRIMARY = "docsview.expandEmbedded.primary";
    private static final String SECONDARY = "docsview.expandEmbedded.secondary";
    private static final String TERTIARY = "docsview.expandEmbedded.tertiary";
    private static final String DEFAULT_EXPAND = "docsview.expandEmbedded.default";
    private static final String EXPORT_FORMAT = "docsview.exportFormat";
    private static final String VIEW_STATE = "docsview.state.";

    private static AppSettings instance;

    private final Path file;
    private final Properties properties = new Properties();

    public static synchronized AppSettings instance() {
        if (instance == null) {
            String file = System.getProperty("nimbus.settings");
            instance = new AppSettings(file != null ? Paths.get(file)
                    : Paths.get(System.getProperty("user.home"), ".nimbus-db", "settings.properties"));
        }
        return instance;
    }

    AppSettings(Path file) {
        this.file = file;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                Logger.error(e, "Cannot read settings from {}", file);
            }
        }
    }

    /**
     * Whether embedded documents show as their fields where no column says otherwise.
     */
    public synchronized boolean getDefaultExpandEmbedded() {
        return Boolean.parseBoolean(properties.getProperty(DEFAULT_EXPAND));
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

    private synchronized FlagSetting flag(String key) {
        return new FlagSetting(key, Boolean.parseBoolean(properties.getProperty(key)));
    }

    private synchronized void save(String key, FlagSetting setting) {
        properties.setProperty(key, String.valueOf(setting.isEnabled()));
    }

    public synchronized ExportFormat getExportFormat() {
        return ExportFormat.valueOf(properties.getProperty(EXPORT_FORMAT, ExportFormat.JSON.name()));
    }

    public synchronized void setExportFormat(ExportFormat format) {
        properties.setProperty(EXPORT_FORMAT, format.name());
    }

    /**
     * XML of a collection's documents view state, or null.
     */
    public synchronized String getViewState(String collectionKey) {
        return properties.getProperty(VIEW_STATE + collectionKey);
    }

    /**
     * A null xml removes the stored state.
     */
    public synchronized void setViewState(String collectionKey, String xml) {
        if (xml == null) {
            properties.remove(VIEW_STATE + collectionKey);
        } else {
            properties.setProperty(VIEW_STATE + collectionKey, xml);
        }
    }

    public synchronized void flush() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Nimbus DB settings");
            }
        } catch (IOException e) {
            Logger.error(e, "Cannot write settings to {}", file);
        }
    }
}
