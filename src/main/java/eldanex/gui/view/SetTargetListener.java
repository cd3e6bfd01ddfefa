/*
 * Menu action shared by the target collection and target database commands. It opens a JFace input
 * dialog prefilled with the first selected unit's value and checks the text against the subclass's
 * forbidden characters. On OK it writes the same value to every selected unit through the setter,
 * then refreshes the viewer and reports the change.
 */
package eldanex.gui.view;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.dataset.DataNode;

/**
 * Asks a target name for the selected units, proposing the first one's, and sets it on all.
 */
abstract class SetTargetListener extends SelectionAdapter {

    final ImportUnitMenuListener listener;
    private final String kind;
    private final String invalidCharacters;
    private final Function<DataNode, String> getter;
    private final BiConsumer<DataNode, String> setter;

    SetTargetListener(ImportUnitMenuListener listener, String kind, String invalidCharacters,
            Function<DataNode, String> getter, BiConsumer<DataNode, String> setter) {
        this.listener = listener;
        this.kind = kind;
        this.invalidCharacters = invalidCharacters;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        ImportUnitController controller = listener.controller;
        List<DataNode> units = controller.getSelectedUnits();
        // Turns "collection" into "Collection" for the title and the prompt.
        String capitalized = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
        InputDialog dialog = new InputDialog(controller.getShell(), "Set Target " + capitalized,
            capitalized + " the selected import units write into:", getter.apply(units.get(0)), this::validate);
        if (dialog.open() != Window.OK)
            return;
        units.forEach(unit -> setter.accept(unit, dialog.getValue()));
        controller.viewer.refresh();
        controller.fireChanged();
    }

    String validate(String name) {
        // InputDialog shows a non-null result as an error and disables OK; null means the name is
        // accepted.
        if (name.isEmpty())
            return "Enter a name.";
        // Characters are tried in the order given and the first one found is reported, e.g.
        // "my.db" as a database name gives "A database name cannot hold '.'.".
        for (char c : invalidCharacters.toCharArray()) {
            if (name.indexOf(c) >= 0)
                return "A " + kind + " name cannot hold '" + c + "'.";
        }
        return null;
    }
}
