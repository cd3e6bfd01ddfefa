package eldanex.gui;

import org.eclipse.swt.widgets.Menu;

/**
 * Something that adds its own entries to a menu, typically each time the menu is shown.
 */
interface MenuContributor {
	void addTo(Menu menu);
}
