package eldanex.gui;

/**
 * What the selected tab and tree node allow; MainMenuBuilder.applyMenuState turns it into the
 * enabled state of the menu items.
 */
public class MenuState {
    public boolean openCollectionTab, openAggregation, openIntelliShell, openMapReduce;
    public boolean visualQueryBuilder, aiHelper, queryHistory, historyAvailable, refreshView;
    public boolean fileEditor, queryEditor, scriptEditor, taskEditor, queryLoader, scriptLoader;
    public boolean viewModes;
}
