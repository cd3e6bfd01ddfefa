package t3.utils.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The look of a dialog's header section: the list background behind it and everything in it.
 */
public final class FutureUtils {
  private FutureUtils() {
  }

  public static void applyTo(Composite section) {
    apply(section, section.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
  }

  private static void apply(Control control, org.eclipse.swt.graphics.Color background) {
    control.setBackground(background);
    if (control instanceof Composite) {
      for (Control child : ((Composite) control).getChildren()) {
        apply(child, background);
      }
    }
  }
}
