package t3.utils.tutorials;

import t3.eldanex.gui.tabs.StandInTab;
import t3.utils.widgets.tabs.Tab;
import t3.utils.widgets.tabs.TabFolder;

/**
 * Stand-in for the in-app tutorials: each opens a plain tab that names it.
 */
public enum InAppTutorial {
    AGGREGATION("Aggregation"), DATA_MASKING("Data Masking"), MIGRATION_TO_SQL("Migration to SQL"),
    MIGRATION_FROM_SQL("Migration from SQL"), RESCHEMA("Reschema");

    private final String title;

    InAppTutorial(String title) {
        this.title = title;
    }

    public Tab createInAppTutorialTab(TabFolder container) {
        return new StandInTab(container, "Tutorial: " + title, null);
    }
}
