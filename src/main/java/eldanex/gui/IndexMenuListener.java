package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Enables the Index menu while a collection of a connected server is selected; each item then
 * lets the user choose one of its indexes.
 */
class IndexMenuListener extends MenuAdapter {
	final MainMenuBuilder builder;
	final MenuItem viewDetailsItem;

	// Every item of the menu follows the same state, so one item leads to the menu.
	IndexMenuListener(MainMenuBuilder builder, MenuItem editItem, MenuItem viewDetailsItem, MenuItem copyItem,
			MenuItem dropItem, MenuItem hideItem, MenuItem unhideItem) {
		this.builder = builder;
		this.viewDetailsItem = viewDetailsItem;
	}

	@Override
	public void menuShown(MenuEvent e) {
		MainMenuBuilder.setMenuItemsEnabled(viewDetailsItem.getParent(), builder.appWindow.getSelectedCollection() != null);
	}
}
