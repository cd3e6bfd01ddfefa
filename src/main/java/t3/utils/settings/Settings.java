/*
 * Loads key-value preferences from one properties file into memory when the single instance is
 * first requested, and writes the whole map back on save. Readers use get and getBoolean. set
 * changes one value and writes at once, while put changes memory only and leaves the write to a
 * later save, as AppSettings.flush does. Read and write failures are logged rather than thrown, so
 * the program keeps running with the values it holds.
 */
package t3.utils.settings;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Random;

import org.pmw.tinylog.Logger;

/**
 * The user's preferences, kept in settings.properties in the program's folder (system property
 * nimbus.home, else ~/.nimbus-db).
 */
public class Settings {
    private static Settings instance;

    private final Path file;
    private final Properties values = new Properties();

    /**
     * Synchronized so that concurrent first calls load the file only once and share one instance.
     */
    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings(getHome().resolve("settings.properties"));
        }
        return instance;
    }

    public static Path getHome() {
        String home = System.getProperty("nimbus.home");
        // Without nimbus.home and with user.home set to /home/user, the folder is
        // /home/user/.nimbus-db.
        return home != null ? Paths.get(home) : Paths.get(System.getProperty("user.home"), ".nimbus-db");
    }

    Settings(Path file) {
        this.file = file;
        // A missing file leaves the values empty, so every getter returns its default; the file is
        // first created by save.
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                values.load(reader);
            } catch (IOException e) {
                Logger.error(e, "Cannot read settings from {}", file);
            }
        }
    }

    public synchronized String get(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Only "true", in any case, parses as true. A stored "yes" reads as false even when the
        // default is true.
        return Boolean.parseBoolean(get(key, String.valueOf(defaultValue)));
    }

    public void set(String key, Object value) {
        put(key, String.valueOf(value));
        save();
    }

    /**
     * Changes a value without writing the file, for callers that write several at once; null
     * removes the key.
     */
    synchronized void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
    }

    /**
     * The install's variant, "A" or "B", drawn once and kept.
     */
    public String getVariant(Experiment experiment) {
        String key = "experiment." + experiment.name();
        String variant = values.getProperty(key);
        if (variant == null) {
            // Both variants are equally likely. set writes the choice at once, so later runs read
            // the same variant from the file.
            variant = new Random().nextBoolean() ? "A" : "B";
            set(key, variant);
        }
        return variant;
    }

    public boolean isQuickstartEnabled() {
        return getBoolean("quickstart.enabled", true);
    }

    public boolean skipExitConfirmation() {
        return getBoolean("exit.skipConfirmation", false);
    }

    synchronized void save() {
        try {
            // The folder may not exist yet on a first run, and the writer would fail without it.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                // All values are written on each save, replacing the file's previous contents.
                values.store(writer, null);
            }
        } catch (IOException e) {
            Logger.error(e, "Cannot write settings to {}", file);
        }
    }
}
