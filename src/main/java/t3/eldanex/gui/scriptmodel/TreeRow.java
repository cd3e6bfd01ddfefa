/*
 * Binds a display index and an optional tab item to a ScriptUnit. It answers every DisplayItem
 * query by reading the unit's source label, styled source name or target at call time, so the row
 * always shows the unit's current state.
 */
package t3.eldanex.gui.scriptmodel;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.custom.CTabItem;

public class TreeRow implements DisplayItem {
  // Field names are looked up by name in ScriptJob.registerConverters
  private int index;
  private ScriptUnit unit;
  private CTabItem tabItem;

  public TreeRow(int index, ScriptUnit unit) {
    this.index = index;
    this.unit = unit;
  }

  @Override
  public String getSourcePath() {
    return unit.getSourceLabel().getDescription();
  }

  @Override
  public StyledString getStyledLabel() {
    return unit.getSource().getStyledName();
  }

  @Override
  public String getTargetText() {
    // There are three cases: no target gives an empty string, an invalid target gives its stored
    // message, and a valid target gives its description.
    if (unit.getTarget() == null) {
      return "";
    }
    if (!unit.getTarget().isPathValid()) {
      return unit.getTarget().getInvalidPath();
    }
    return unit.getTarget().getDescription();
  }

  @Override
  public String getTooltipText() {
    return unit.getSourceLabel().getDescription();
  }

  public int getIndex() {
    return index;
  }

  public CTabItem getTabItem() {
    return tabItem;
  }

  /**
   * The index lives only in the row and is what RowIndexLabelProvider shows; the unit's own
   * unitNumber is separate.
   */
  public void setIndex(int idx) {
    this.index = idx;
  }

  public void setTabItem(CTabItem tabItem) {
    this.tabItem = tabItem;
  }

  public ScriptUnit getUnit() {
    return unit;
  }
}
