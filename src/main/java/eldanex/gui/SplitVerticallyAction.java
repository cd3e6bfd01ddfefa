package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.eldanex.gui.editor.tabs.wrapper.WrapperTab;
import t3.eldanex.gui.tabs.CollectionTab;
import t3.utils.widgets.tabs.Tab;

/**
 * Splits the selected documents tab by a vertical divider: a second view of the same collection
 * beside it. SplitHorizontallyAction puts it below.
 */
class SplitVerticallyAction extends SelectionAdapter {
    final MainMenuBuilder builder;

    SplitVerticallyAction(MainMenuBuilder builder) {
        this.builder = builder;
    }

    int orientation() {
        return SWT.HORIZONTAL;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        Tab tab = builder.connection.getTabFolder().getSelectedTab();
        if (tab instanceof CollectionTab) {
            CollectionTab collectionTab = (CollectionTab) tab;
            new WrapperTab(collectionTab, orientation(), collectionTab::createView);
        }
    }
}
