/*
 * Writes the value chosen in a collation option row's combo into the composite's collation
 * document under a fixed key.
 */
package eldanex.gui;

import java.util.Map;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MapSelectionListener extends SelectionAdapter {
    final CollationOptionRow owner;
    final CollationOptionsComposite view;
    final Map valueMap;
    final String key;

    MapSelectionListener(CollationOptionRow owner, CollationOptionsComposite view, Map valueMap, String key) {
        this.owner = owner;
        this.view = view;
        this.valueMap = valueMap;
        this.key = key;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        // skip if the combo is already disposed
        if (owner.combo.isDisposed())
            return;
        // The chosen item's display text is translated through valueMap, so the stored value is
        // the mapped value rather than the text shown.
        int selectedIndex = owner.combo.getSelectionIndex();
        Object value = valueMap.get(owner.combo.getItems()[selectedIndex]);
        // A null or empty mapped value removes the key entirely; for example, an entry mapping ""
        // to "" clears the option instead of storing an empty string.
        if ((value == null) || ("".equals(value)))
            owner.composite.collationDocument.remove(key);
        else
            owner.composite.collationDocument.put(key, value);
        // A null event marks a call made directly from code: the document is updated but
        // listeners, the dirty flag and the state are left untouched.
        if (e != null) {
            owner.composite.notifyChangeListeners();
            owner.composite.markDirty();
            owner.composite.updateState();
        }
    }
}
