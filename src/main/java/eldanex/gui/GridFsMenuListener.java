package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import t3.utils.layout.WidgetUtils;

/**
 * Enables the GridFS menu: the bucket items need a bucket (a bucket's files or chunks collection
 * selected in the tree, or with no collection selected an open GridFS view), the file items files
 * selected in the view
 * (one file for view, rename and meta data).
 */
class GridFsMenuListener extends MenuAdapter {
	final MainMenuBuilder builder;
	final MenuItem viewFileItem, renameFileItem, editMetaItem, saveItem, removeItem;
	final Menu menu;

	GridFsMenuListener(MainMenuBuilder builder, MenuItem openViewItem, MenuItem viewFileItem, MenuItem renameFileItem,
			MenuItem editMetaItem, MenuItem saveItem, MenuItem removeItem, MenuItem addFilesItem,
			MenuItem copyBucketItem, MenuItem dropBucketItem, Menu menu) {
		this.builder = builder;
		this.viewFileItem = viewFileItem;
		this.renameFileItem = renameFileItem;
		this.editMetaItem = editMetaItem;
		this.saveItem = saveItem;
		this.removeItem = removeItem;
		this.menu = menu;
	}

	@Override
	public void menuShown(MenuEvent e) {
		boolean bucket = builder.appWindow.getClient() != null && GridFsAction.bucketAt(builder.appWindow) != null;
		GridFsView view = GridFsView.of(builder.appWindow);
		int files = view == null ? 0 : view.getSelectedFiles().size();
		MainMenuBuilder.setMenuItemsEnabled(menu, bucket);
		for (MenuItem item : new MenuItem[] { viewFileItem, renameFileItem, editMetaItem }) {
			WidgetUtils.setEnabled(item, files == 1);
		}
		WidgetUtils.setEnabled(saveItem, files > 0);
		WidgetUtils.setEnabled(removeItem, files > 0);
	}
}
