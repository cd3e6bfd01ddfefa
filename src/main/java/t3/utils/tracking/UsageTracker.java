package t3.utils.tracking;

/**
 * Stand-in for usage tracking (log only): the same tracker as t3.utils.analytics.UsageTracker.
 */
public final class UsageTracker {
    public static final t3.utils.analytics.UsageTracker INSTANCE = t3.utils.analytics.UsageTracker.INSTANCE;

    private UsageTracker() {
    }
}
