/*
 * Index action that hides a chosen index through setHidden(true).
 */
package eldanex.gui;

class HideIndexAction extends IndexAction {

	HideIndexAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Hide Index");
	}

	@Override
	void run() {
		setHidden(true);
	}
}
