/*
 * Renders each DisplayItem's target text in its column; for a TreeRow that text is the target
 * description, an invalid-path message, or empty.
 */
package t3.eldanex.gui.scriptdialog.providers;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;

import t3.eldanex.gui.scriptmodel.DisplayItem;

public class UnitTextLabelProvider extends ColumnLabelProvider {
  @Override
  public String getText(Object element) {
    return ((DisplayItem) element).getTargetText();
  }

  @Override
  public Color getForeground(Object element) {
    return super.getForeground(element);
  }
}
