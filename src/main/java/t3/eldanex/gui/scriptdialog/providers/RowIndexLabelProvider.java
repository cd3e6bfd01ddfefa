/*
 * Labels the row-number column with a TreeRow's index as decimal text and leaves the cell blank
 * for any other item.
 */
package t3.eldanex.gui.scriptdialog.providers;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;

import t3.eldanex.gui.scriptmodel.DisplayItem;
import t3.eldanex.gui.scriptmodel.TreeRow;

public class RowIndexLabelProvider extends ColumnLabelProvider {
  @Override
  public String getText(Object element) {
    // Every element must implement DisplayItem, or the cast throws; an item that isn't a TreeRow
    // returns null and shows no text.
    DisplayItem item = (DisplayItem) element;
    if (item instanceof TreeRow) {
      return Integer.toString(((TreeRow) item).getIndex());
    }
    return null;
  }

  @Override
  public Color getForeground(Object element) {
    return super.getForeground(element);
  }
}
