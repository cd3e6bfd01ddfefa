package t3.utils;

/**
 * The toolbar buttons that open a feature; the same buttons as ToolbarIcon.
 */
public final class ToolbarFeature {
    public static final ToolbarIcon COMPARE = ToolbarIcon.COMPARE;
    public static final ToolbarIcon VALUE_SEARCH = ToolbarIcon.VALUE_SEARCH;

    private ToolbarFeature() {
    }
}
