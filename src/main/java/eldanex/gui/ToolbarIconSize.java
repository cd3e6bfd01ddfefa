/*
 * Toolbar icon choices with their size in pixels; NO_ICONS has size zero.
 */
package eldanex.gui;

enum ToolbarIconSize {
    LARGE_ICONS(24), SMALL_ICONS(16), NO_ICONS(0);

    private final int size;

    ToolbarIconSize(int size) {
        this.size = size;
    }

    int getSize() {
        return size;
    }
}
