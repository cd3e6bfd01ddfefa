/*
 * Menu action that hands exporting to the window's startExport.
 */
package eldanex.gui;

class ExportAction extends DataAction {

	ExportAction(MainMenuBuilder aBuilder) {
		super(aBuilder, "Export");
	}

	@Override
	void run() {
		window().startExport();
	}
}
