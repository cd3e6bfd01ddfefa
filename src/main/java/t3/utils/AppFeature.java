/*
 * Lists the features a licence can switch off, each with a flag that keeps it on under a FREE
 * licence; Product.isFeatureEnabled combines that flag with the licence type.
 */
package t3.utils;

/**
 * Features the licence can switch off; only those marked free stay under a FREE licence.
 */
public enum AppFeature {
    COLLECTION_TAB(true), INTELLISHELL(true), ADD_FIELD(true), RENAME_FIELD(true), REMOVE_FIELD(true),
    EDIT_VALUE_TYPE(true), GRIDFS_TAB(true), GRIDFS_BUCKET_MANAGEMENT(true), USERS_TAB(true), ROLES_TAB(true),
    CURRENT_OPERATIONS(true), ADD_EDIT_VALIDATORS(true),
    /**
     * From here to the end the features are paid: they are off under FREE and on under TRIAL and
     * PRO.
     */
    SAVED_QUERIES_AND_HISTORY(false), TASKS(false), VALUE_SEARCH(false), SQL_IMPORT(false), SQL_QUERY(false),
    COPY_CONNECTION_TREE_ITEMS(false), COMPARE_AND_SYNC(false), SCHEMA_EXPLORER(false),
    AGGREGATION_EDITOR(false), VISUAL_QUERY_BUILDER(false), AI_HELPER(false), MAP_REDUCE(false),
    QUERY_PROFILER(false), SERVER_STATUS_CHARTS(false), DATA_MASKING(false), RESCHEMA(false);

    private final boolean free;

    AppFeature(boolean free) {
        this.free = free;
    }

    public boolean isFree() {
        return free;
    }
}
