package t3.utils.gui;

import org.eclipse.swt.graphics.Color;

/**
 * Fixed colours of the user interface. Colours made from RGB values need no disposing.
 */
public final class Colors {
  private static final Color DROP_HIGHLIGHT = new Color(220, 232, 252);

  private Colors() {
  }

  /**
   * The background of a drop area while files are dragged over it.
   */
  public static Color dropHighlight() {
    return DROP_HIGHLIGHT;
  }

  public static Color rgb(int red, int green, int blue) {
    return new Color(red, green, blue);
  }
}
