package t3.utils.lists.panel;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A list whose items are read when it becomes active, so a hidden list costs nothing and an
 * activated one is current.
 */
public class ListPanel extends Composite {
  private final Supplier<List<String>> items;
  private final org.eclipse.swt.widgets.List list;

  public ListPanel(Composite parent, Supplier<List<String>> items) {
    super(parent, SWT.NONE);
    this.items = items;
    setLayout(new FillLayout());
    list = new org.eclipse.swt.widgets.List(this, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
  }

  public void setActive(boolean active) {
    if (active) {
      list.setItems(items.get().toArray(new String[0]));
      list.setFocus();
    }
  }
}
