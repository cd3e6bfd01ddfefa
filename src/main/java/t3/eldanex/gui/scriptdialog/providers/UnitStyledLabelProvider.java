/*
 * Renders a DisplayItem's styled label and supplies its tooltip text. Implementing
 * IStyledLabelProvider lets JFace's delegating styled-cell provider draw the StyledString with its
 * styles intact.
 */
package t3.eldanex.gui.scriptdialog.providers;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider.IStyledLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Color;

import t3.eldanex.gui.scriptmodel.DisplayItem;

public class UnitStyledLabelProvider extends ColumnLabelProvider implements IStyledLabelProvider {
  @Override
  public String getToolTipText(Object element) {
    // The cast requires every element to be a DisplayItem; any other element throws
    // ClassCastException.
    return ((DisplayItem) element).getTooltipText();
  }

  @Override
  public Color getForeground(Object element) {
    return super.getForeground(element);
  }

  @Override
  public StyledString getStyledText(Object element) {
    return ((DisplayItem) element).getStyledLabel();
  }
}
