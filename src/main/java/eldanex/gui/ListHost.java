package eldanex.gui;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import t3.utils.lists.panel.ListPanel;

/**
 * Lists on tabs; the list of the selected tab is the active one and is read when it is shown.
 */
public class ListHost extends Composite {
	final CTabFolder folder;

	public ListHost(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		folder = new CTabFolder(this, SWT.BORDER);
		folder.addSelectionListener(new ActivateListListener(this));
	}

	/**
	 * The first list added is selected and read at once.
	 */
	public void addList(String title, Supplier<List<String>> items) {
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(title);
		item.setControl(new ListPanel(folder, items));
		if (folder.getSelectionIndex() < 0) {
			folder.setSelection(item);
			getActiveList().setActive(true);
		}
	}

	ListPanel getActiveList() {
		CTabItem item = folder.getSelection();
		return item == null ? null : (ListPanel) item.getControl();
	}
}
