package t3.utils.gui.theming;

import org.eclipse.swt.graphics.Color;

/**
 * Colours of the user interface by key. The program ships only its default theme, which keeps
 * every colour at the default the caller passes.
 */
public class Theme {

    public static Color getColour(String key, Color defaultColour) {
        return defaultColour;
    }
}
