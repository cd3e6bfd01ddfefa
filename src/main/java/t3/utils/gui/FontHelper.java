package t3.utils.gui;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * The fonts of FontKey, made once per key in JFace's font registry, which disposes them with the
 * display.
 */
public final class FontHelper {
  private FontHelper() {
  }

  public static Font getFont(FontKey key, Display display) {
    if (!JFaceResources.getFontRegistry().hasValueFor(key.name())) {
      FontData[] data = display.getSystemFont().getFontData();
      for (FontData each : data) {
        each.setHeight(each.getHeight() + key.heightDelta);
        each.setStyle(key.style);
      }
      JFaceResources.getFontRegistry().put(key.name(), data);
    }
    return JFaceResources.getFontRegistry().get(key.name());
  }
}
