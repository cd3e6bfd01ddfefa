package eldanex.gui;

import java.util.Map;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import t3.utils.layout.GridDataBuilder;

/**
 * A label and a read-only combo for one collation option. The combo shows the option map's keys;
 * choosing one writes its value into the composite's collation document under the document key.
 */
final class CollationOptionRow {
	final CollationOptionsComposite composite;
	/** Name of the row in saved state. */
	final String key;
	final Label label;
	final Combo combo;
	private final Map options;
	private final MapSelectionListener selectionListener;

	CollationOptionRow(CollationOptionsComposite aComposite, Composite aParent, String aLabel, String aKey,
			Map someOptions, String aDocumentKey) {
		composite = aComposite;
		key = aKey;
		options = someOptions;
		label = new Label(aParent, SWT.NONE);
		label.setText(aLabel);
		combo = new Combo(aParent, SWT.READ_ONLY);
		combo.setItems((String[]) someOptions.keySet().toArray(new String[0]));
		combo.setLayoutData(GridDataBuilder.create().grab(true, false).build());
		combo.addFocusListener(new CollationFocusListener(aComposite));
		selectionListener = new MapSelectionListener(this, aComposite, someOptions, aDocumentKey);
		combo.addSelectionListener(selectionListener);
		// The listener reads the selection index, so a combo always has one; the first entry's
		// value goes into the document without any notification.
		combo.select(0);
		selectionListener.widgetSelected(null);
		// After the document is set in code the combo shows its value again; a value the combo
		// lacks (or a missing one where there is no "(not set)") falls back to the first entry.
		aComposite.refreshCallbacks.add((Runnable) () -> showValue(aComposite.collationDocument.get(aDocumentKey)));
	}

	private void showValue(Object aValue) {
		Object wanted = aValue == null ? "" : aValue;
		int index = 0;
		String[] items = combo.getItems();
		for (int i = 0; i < items.length; i++) {
			if (Objects.equals(options.get(items[i]), wanted)) {
				index = i;
			}
		}
		combo.select(index);
		selectionListener.widgetSelected(null);
	}

	void setEnabled(boolean anEnabled) {
		label.setEnabled(anEnabled);
		combo.setEnabled(anEnabled);
	}

	int getSelectionIndex() {
		return combo.getSelectionIndex();
	}
}
