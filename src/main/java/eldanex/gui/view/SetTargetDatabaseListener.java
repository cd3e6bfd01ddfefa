package eldanex.gui.view;

import java.util.List;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.dataset.DataNode;

/**
 * Asks the target database of the selected units, proposing the first one's.
 */
class SetTargetDatabaseListener extends SelectionAdapter {

    private static final String INVALID_CHARACTERS = "/\\. \"$*<>:|?";

    final ImportUnitMenuListener listener;

    SetTargetDatabaseListener(ImportUnitMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        ImportUnitController controller = listener.controller;
        List<DataNode> units = controller.getSelectedUnits();
        InputDialog dialog = new InputDialog(controller.getShell(), "Set Target Database",
            "Database the selected import units write into:", units.get(0).getTargetDatabase(), SetTargetDatabaseListener::validate);
        if (dialog.open() != Window.OK)
            return;
        units.forEach(unit -> unit.setTargetDatabase(dialog.getValue()));
        controller.viewer.refresh();
        controller.fireChanged();
    }

    static String validate(String name) {
        if (name.isEmpty())
            return "Enter a name.";
        for (char c : INVALID_CHARACTERS.toCharArray()) {
            if (name.indexOf(c) >= 0)
                return "A database name cannot hold '" + c + "'.";
        }
        return null;
    }
}
