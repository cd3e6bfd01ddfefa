/*
 * Makes the selected index visible again through setHidden(false).
 */
package eldanex.gui;

class UnhideIndexAction extends IndexAction {

	UnhideIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Unhide Index");
	}

	@Override
	void run() {
		setHidden(false);
	}
}
