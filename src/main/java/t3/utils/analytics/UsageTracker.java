package t3.utils.analytics;

import org.pmw.tinylog.Logger;

/**
 * Stand-in for usage tracking: clicks are written to the log and sent nowhere. The trackers in
 * t3.utils.at and t3.utils.tracking are this one under other names.
 */
public class UsageTracker {
    public static final UsageTracker INSTANCE = new UsageTracker();

    public void logClickOnToolbarIcon(String iconId) {
        Logger.info("usage: toolbar icon {}", iconId);
    }

    public void logValidatorOpen(String source) {
        Logger.info("usage: validator opened from {}", source);
    }
}
