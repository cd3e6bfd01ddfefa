/*
 * Runs one TreeRow through the three label providers for script units. The row wraps a unit whose
 * collection source names a random connection id, so the source label shows "<Connection not
 * found>" in place of a connection name. The text provider shows the target path, or the
 * invalid-path message once the target is marked invalid, and the index provider shows the row's
 * index.
 */
package t3.eldanex.gui.scriptdialog.providers;

import static org.junit.Assert.*;

import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;
import org.junit.Test;

import t3.eldanex.gui.scriptmodel.DisplayItem;
import t3.eldanex.gui.scriptmodel.IntelliShellTarget;
import t3.eldanex.gui.scriptmodel.ScriptUnit;
import t3.eldanex.gui.scriptmodel.TreeRow;
import t3.utils.export.DocumentObject;
import t3.utils.export.source.CollectionSource;

public class LabelProvidersTest {
  @Test
  public void rowsThroughTheThreeProviders() {
    ScriptUnit unit = ScriptUnit.create(null, new CollectionSource(UUID.randomUUID(), "shop", "orders"));
    TreeRow row = new TreeRow(3, unit);
    UnitTextLabelProvider target = new UnitTextLabelProvider();
    // A unit with no target gets an empty text.
    assertEquals("", target.getText(row));

    unit.setTarget(new IntelliShellTarget(new DocumentObject("file", "/out/a.txt")));
    assertEquals("/out/a.txt", target.getText(row));
    unit.getTarget().setInvalidPath("No such folder");
    unit.getTarget().setPathValid(false);
    // Once the target is invalid its message replaces the path.
    assertEquals("No such folder", target.getText(row));

    UnitStyledLabelProvider source = new UnitStyledLabelProvider();
    assertEquals("<Connection not found> > shop > orders", source.getToolTipText(row));
    assertEquals("orders (<Connection not found> > shop)", source.getStyledText(row).getString());

    RowIndexLabelProvider index = new RowIndexLabelProvider();
    assertEquals("3", index.getText(row));
    // The index is read from the row at each call, so setIndex shows at once.
    row.setIndex(4);
    assertEquals("4", index.getText(row));
    // An item that is not a TreeRow has no index, so the result is null.
    assertNull(index.getText(new DisplayItem() {
      public String getSourcePath() { return null; }
      public String getTargetText() { return null; }
      public String getTooltipText() { return null; }
      public StyledString getStyledLabel() { return null; }
    }));
  }
}
