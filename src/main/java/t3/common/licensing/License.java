package t3.common.licensing;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Properties;

import org.pmw.tinylog.Logger;

import t3.utils.LicenseType;

/**
 * The licence state of this install. There is no key: the program runs a trial from its first
 * start, and FREE while the trial is paused or over. Only the licence server can grant more, and
 * it refuses (see LicenseServer).
 */
public class License {
    public static final int TRIAL_DAYS = 14;

    private final Path file;
    private final Properties state = new Properties();
    private boolean unavailable;

    public License(Path file) {
        this.file = file;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                state.load(reader);
            } catch (IOException e) {
                // An unreadable state counts as an expired trial, so nothing is granted by a damaged file
                Logger.error(e, "Cannot read the licence state {}", file);
                unavailable = true;
            }
        }
        if (!unavailable && state.getProperty("trial.start") == null) {
            state.setProperty("trial.start", Instant.now().toString());
            save();
        }
    }

    public LicenseType getType() {
        return isTrialPaused() || getTrialDaysLeft() <= 0 ? LicenseType.FREE : LicenseType.TRIAL;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public long getTrialDaysLeft() {
        if (unavailable) {
            return 0;
        }
        Instant start;
        try {
            start = Instant.parse(state.getProperty("trial.start"));
        } catch (RuntimeException e) {
            return 0;
        }
        // A start in the future would lengthen the trial, so it counts as over
        return start.isAfter(Instant.now()) ? 0 : TRIAL_DAYS - Duration.between(start, Instant.now()).toDays();
    }

    public boolean isTrialPaused() {
        return Boolean.parseBoolean(state.getProperty("trial.paused"));
    }

    public void setTrialPaused(boolean paused) {
        state.setProperty("trial.paused", String.valueOf(paused));
        save();
    }

    /**
     * Asks the licence server to activate a key; the type changes only on its approval.
     */
    public String activate(String key) {
        return LicenseServer.activate(key);
    }

    private void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                state.store(writer, null);
            }
        } catch (IOException e) {
            Logger.error(e, "Cannot write the licence state {}", file);
        }
    }
}
