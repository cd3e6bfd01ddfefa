package t3.utils.analytics;

import org.pmw.tinylog.Logger;

/**
 * Stand-in for the analytics service: events are written to the log and sent nowhere.
 */
public class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    public void logQueryProfilerFromShellMenuDatabase() {
        Logger.info("analytics: query profiler opened from the Database menu");
    }

    public void logQueryProfilerFromShellMenuCollection() {
        Logger.info("analytics: query profiler opened from the Collection menu");
    }
}
