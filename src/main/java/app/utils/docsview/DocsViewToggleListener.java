package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.settings.AppSettings;
import t3.utils.gui.common.preferences.pages.model.FlagSetting;

class DocsViewToggleListener extends SelectionAdapter {
    final DocsView view;

    DocsViewToggleListener(DocsView v) {
        this.view = v;
    }
    
    
    @Override
    public void widgetSelected(SelectionEvent e) {
    	// Toggle the flag of the active level and store it in the settings
    	AppSettings pa = AppSettings.instance();
        
        // Only the first matching level is toggled.
        if (view.isPrimaryLevel()) {
            FlagSetting pr = AppSettings.instance().getPrimarySetting();
            // The current flag is read, then stored inverted; the level receives the new value.
            boolean dontExpand = pr.isEnabled();
            pr.setEnabled(!dontExpand);
            AppSettings.instance().savePrimary(pr);
            view.controller.primaryLevel().setExpandEmbedded(!dontExpand);
            view.controller.primaryLevel().refresh();
        } else if (view.isSecondaryLevel()) {
            FlagSetting s = AppSettings.instance().getSecondarySetting();
            boolean dontExpand = s.isEnabled();
            s.setEnabled(!dontExpand);
            AppSettings.instance().saveSecondary(s);
            view.controller.secondaryLevel().setExpandEmbedded(!dontExpand);
            view.controller.secondaryLevel().refresh();
        } else if (view.isTertiaryLevel()) {
            // For this level only the stored setting changes; no level object is updated here, and
            // the view refresh below redraws.
            FlagSetting t = AppSettings.instance().getTertiarySetting();

            boolean dontExpand = t.isEnabled();
            t.setEnabled(!dontExpand);
            AppSettings.instance().saveTertiary(t);
        } 
        // Flushes once after whichever branch ran, even when no level matched.
        pa.flush();
        view.refreshView();
    }
}
