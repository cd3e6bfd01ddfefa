/*
 * Wraps a JFace GridDataFactory so layout data can be built in a chain: each setter changes the
 * one factory and returns this builder, and build creates a GridData from the settings made so
 * far.
 */
package t3.utils.swt;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.layout.GridData;

/**
 * Chained construction of a GridData, from SWT's defaults or from cells that fill their space.
 */
public final class LayoutDataBuilder {
  private final GridDataFactory factory;

  private LayoutDataBuilder(GridDataFactory factory) {
    this.factory = factory;
  }

  public static LayoutDataBuilder swtDefaults() {
    return new LayoutDataBuilder(GridDataFactory.swtDefaults());
  }

  public static LayoutDataBuilder fillDefaults() {
    return new LayoutDataBuilder(GridDataFactory.fillDefaults());
  }

  public LayoutDataBuilder align(int horizontal, int vertical) {
    factory.align(horizontal, vertical);
    return this;
  }

  public LayoutDataBuilder grab(boolean horizontal, boolean vertical) {
    factory.grab(horizontal, vertical);
    return this;
  }

  /**
   * Each call creates a new GridData, so one builder can lay out several controls alike.
   */
  public GridData build() {
    return factory.create();
  }
}
