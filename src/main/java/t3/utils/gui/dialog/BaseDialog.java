package t3.utils.gui.dialog;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that opens at its default size and, when resizable, at the size it was last closed
 * with in this session. The id names the dialog for that.
 */
public class BaseDialog extends Dialog {
  private static final Map<String, Point> lastSizes = new HashMap<>();

  private final String id;
  private Point defaultSize;

  public BaseDialog(Shell parent, String id, boolean resizable) {
    super(parent);
    this.id = id;
    if (resizable) {
      setShellStyle(getShellStyle() | SWT.RESIZE);
    }
  }

  public void setDefaultSize(int width, int height) {
    defaultSize = new Point(width, height);
  }

  @Override
  protected Point getInitialSize() {
    Point size = lastSizes.getOrDefault(id, defaultSize);
    return size != null ? size : super.getInitialSize();
  }

  @Override
  public boolean close() {
    if (getShell() != null && !getShell().isDisposed() && (getShellStyle() & SWT.RESIZE) != 0) {
      lastSizes.put(id, getShell().getSize());
    }
    return super.close();
  }
}
