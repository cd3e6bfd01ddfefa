package t3.utils;

import t3.utils.settings.Settings;

/**
 * Pages of the help site; the site's address is the setting help.url.
 */
public enum HelpLink {
    CONTACT_SUPPORT("support"), FEATURE_REQUEST("feature-request"), FEEDBACK("feedback"),
    KNOWLEDGE_BASE("knowledge-base"), LICENSE_SETUP("license-setup"), GETTING_STARTED("getting-started"),
    SQL_QUERYING("sql-querying"), SQL_MIGRATION("sql-migration");

    private final String page;

    HelpLink(String page) {
        this.page = page;
    }

    public String getUrl() {
        return Settings.getInstance().get("help.url", "https://nimbus-db.example/help/") + page;
    }
}
