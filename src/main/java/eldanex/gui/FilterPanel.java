package eldanex.gui;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The query sort of a collection tab: by _id ascending or descending, or a collection scan in
 * natural order (the reset). Listeners hear of each change.
 */
public class FilterPanel extends Composite {
	final Button ascendingButton;
	final Button descendingButton;
	final Button scanButton;
	SortOrder sortOrder = SortOrder.COLLECTION_SCAN;
	private final List<Runnable> changeListeners = new ArrayList<>();

	public FilterPanel(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new RowLayout(SWT.HORIZONTAL));
		new Label(this, SWT.NONE).setText("Sort by _id:");
		ascendingButton = new Button(this, SWT.TOGGLE);
		ascendingButton.setText("Ascending");
		ascendingButton.addListener(SWT.Selection, e -> select(ascendingButton, SortOrder.ASCENDING));
		descendingButton = new Button(this, SWT.TOGGLE);
		descendingButton.setText("Descending");
		descendingButton.addListener(SWT.Selection, e -> select(descendingButton, SortOrder.DESCENDING));
		scanButton = new Button(this, SWT.PUSH);
		scanButton.setText("Collection Scan");
		scanButton.addSelectionListener(new ScanResetListener(this));
		updateSortControls();
		updateState();
	}

	// A direction pressed again is released, which leaves the natural order
	private void select(Button button, SortOrder order) {
		sortOrder = button.getSelection() ? order : SortOrder.COLLECTION_SCAN;
		updateSortControls();
		updateState();
		notifyChangeListeners();
	}

	void updateSortControls() {
		ascendingButton.setSelection(sortOrder == SortOrder.ASCENDING);
		descendingButton.setSelection(sortOrder == SortOrder.DESCENDING);
	}

	/**
	 * The reset only applies while a direction is chosen.
	 */
	void updateState() {
		scanButton.setEnabled(sortOrder != SortOrder.COLLECTION_SCAN);
	}

	void notifyChangeListeners() {
		for (Runnable listener : changeListeners) {
			listener.run();
		}
	}

	public void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	public Bson getSort() {
		switch (sortOrder) {
		case ASCENDING:
			return new Document("_id", 1);
		case DESCENDING:
			return new Document("_id", -1);
		default:
			return new Document("$natural", 1);
		}
	}
}
