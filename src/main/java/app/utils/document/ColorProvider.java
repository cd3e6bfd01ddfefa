/*
 * Supplies an SWT Color on demand through a single method that a lambda can implement.
 */
package app.utils.document;

import org.eclipse.swt.graphics.Color;

@FunctionalInterface
public interface ColorProvider {
    Color getColor();
}
