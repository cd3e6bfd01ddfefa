package t3.utils.swt;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.layout.GridLayout;

/**
 * Chained construction of a GridLayout, starting from SWT's default margins and spacing.
 */
public final class LayoutBuilder {
  private final GridLayoutFactory factory = GridLayoutFactory.swtDefaults();

  public static LayoutBuilder create() {
    return new LayoutBuilder();
  }

  public LayoutBuilder numColumns(int columns) {
    factory.numColumns(columns);
    return this;
  }

  public LayoutBuilder margins(int width, int height) {
    factory.margins(width, height);
    return this;
  }

  public LayoutBuilder extendedMargins(int left, int right, int top, int bottom) {
    factory.extendedMargins(left, right, top, bottom);
    return this;
  }

  /**
   * A negative value (SWT.DEFAULT) keeps that spacing as it is.
   */
  public LayoutBuilder spacing(int horizontal, int vertical) {
    GridLayout current = factory.create();
    factory.spacing(horizontal < 0 ? current.horizontalSpacing : horizontal,
        vertical < 0 ? current.verticalSpacing : vertical);
    return this;
  }

  public GridLayout build() {
    return factory.create();
  }
}
