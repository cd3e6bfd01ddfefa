package t3.eldanex.gui.scriptmodel;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.custom.CTabItem;

/**
 * A table row that pairs a ScriptUnit with its displayed index and an optional tab item.
 */
public class TreeRow implements DisplayItem {
  // Field names are looked up by name in ScriptJob.registerConverters
  private int Xg;
  private ScriptUnit TP;
  private CTabItem Xh;

  /**
   * The index can be renumbered later with setIndex. The tab item stays null until setTabItem is
   * called.
   */
  public TreeRow(int index, ScriptUnit unit) {
    this.Xg = index;
    this.TP = unit;
  }

  @Override
  public String getSourcePath() {
    return TP.getSourceLabel().getDescription();
  }

  @Override
  public StyledString getStyledLabel() {
    return TP.getSource().getStyledName();
  }

  @Override
  public String getTargetText() {
    // No target gives an empty cell. An invalid path shows the stored invalid-path text instead of
    // the container description.
    if (TP.getTarget() == null) {
      return "";
    }
    if (!TP.getTarget().isPathValid()) {
      return TP.getTarget().getInvalidPath();
    }
    return TP.getTarget().getDescription();
  }

  @Override
  public String getTooltipText() {
    return TP.getSourceLabel().getDescription();
  }

  public int getIndex() {
    return Xg;
  }

  public CTabItem getTabItem() {
    return Xh;
  }

  public void setIndex(int idx) {
    this.Xg = idx;
  }

  public void setTabItem(CTabItem tabItem) {
    this.Xh = tabItem;
  }

  public ScriptUnit getUnit() {
    return TP;
  }
}
