/*
 * Contract the script dialog's label providers read for each row's text, tooltip and styled label.
 */
package t3.eldanex.gui.scriptmodel;

import org.eclipse.jface.viewers.StyledString;

public interface DisplayItem {
  String getSourcePath();

  String getTargetText();

  String getTooltipText();
  StyledString getStyledLabel();
}
