/*
 * Flips the expand-embedded-fields setting of whichever view level is active and persists it.
 * Levels are tested in the order primary, secondary, tertiary, and only the first match is
 * toggled. The first two branches also push the new value into the controller's level and refresh
 * it, while the tertiary branch only stores the setting.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.settings.AppSettings;
import t3.utils.gui.common.preferences.pages.model.FlagSetting;

class DocsViewToggleListener extends SelectionAdapter {
    final DocsView view;

    DocsViewToggleListener(DocsView view) {
        this.view = view;
    }
    
    
    @Override
    public void widgetSelected(SelectionEvent e) {
    	// Toggle the flag of the active level and store it in the settings
    	AppSettings settings = AppSettings.instance();
        
        if (view.isPrimaryLevel()) {
            FlagSetting primarySetting = AppSettings.instance().getPrimarySetting();
            // The stored flag is read, negated and saved back, so each click alternates it
            // regardless of what the level currently shows.
            boolean expanded = primarySetting.isEnabled();
            primarySetting.setEnabled(!expanded);
            AppSettings.instance().savePrimary(primarySetting);
            view.controller.primaryLevel().setExpandEmbedded(!expanded);
            view.controller.primaryLevel().refresh();
        } else if (view.isSecondaryLevel()) {
            FlagSetting secondarySetting = AppSettings.instance().getSecondarySetting();
            boolean expanded = secondarySetting.isEnabled();
            secondarySetting.setEnabled(!expanded);
            AppSettings.instance().saveSecondary(secondarySetting);
            view.controller.secondaryLevel().setExpandEmbedded(!expanded);
            view.controller.secondaryLevel().refresh();
        } else if (view.isTertiaryLevel()) {
            FlagSetting tertiarySetting = AppSettings.instance().getTertiarySetting();

            boolean expanded = tertiarySetting.isEnabled();
            tertiarySetting.setEnabled(!expanded);
            AppSettings.instance().saveTertiary(tertiarySetting);
        } 
        // The flush and the full view refresh run even when no level matched.
        settings.flush();
        view.refreshView();
    }
}
