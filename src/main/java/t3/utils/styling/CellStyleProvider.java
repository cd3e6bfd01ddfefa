package t3.utils.styling;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Text and style of a table cell; null from any method means the column's default.
 */
public interface CellStyleProvider {
    String getText(Object element);

    default Image getImage(Object element) {
        return null;
    }

    default Font getFont(Object element) {
        return null;
    }

    default String getToolTipText(Object element) {
        return null;
    }

    default Color getBackground(Object element) {
        return null;
    }

    default Color getForeground(Object element) {
        return null;
    }
}
