/*
 * When the JSON_MONGOSH item is checked, makes it the only selected output format, applies that
 * format to the export settings for the current path and saves it as the app-wide export format.
 */
package app.utils.docsview;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.settings.AppSettings;
import t3.utils.export.ExportFormat;

class JsonMongoshSelectionListener extends SelectionAdapter {
    final DocsView view;

    JsonMongoshSelectionListener(DocsView view) {
        this.view = view;
    }
    @Override
    public void widgetSelected(SelectionEvent e) {
    	// Acts only when the item becomes checked; unchecking it leaves every setting as it was.
    	if(view.jsonMongoshItem.getSelection()) {
    		view.tableItem.setSelection(false);
    		view.jsonMongoshItem.setSelection(true);
    		view.jsonItem.setSelection(false);
    		view.csvItem.setSelection(false);
    		view.excelItem.setSelection(false);
            view.controller.exportSettings().setFormat(ExportFormat.JSON_MONGOSH);
            view.controller.exportSettings().apply(view.controller.currentPath(), true);
            AppSettings.instance().setExportFormat(ExportFormat.JSON_MONGOSH);
            AppSettings.instance().flush();
    	}
    }
}
