package t3.utils.gui.icons;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;

/**
 * Icons of the program. The artwork is not part of this build: every icon is a blank, fully
 * transparent placeholder of the asked size, made once per type and size.
 */
public final class Icons {
    private static final Map<String, Image> images = new HashMap<>();

    private Icons() {
    }

    public static Image get(IconType type) {
        return get(type, 16);
    }

    public static Image get(IconType type, int size) {
        return images.computeIfAbsent(type + "@" + size, key -> {
            ImageData data = new ImageData(size, size, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
            data.alphaData = new byte[size * size];
            return new Image(Display.getCurrent(), data);
        });
    }
}
