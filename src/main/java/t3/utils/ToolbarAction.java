package t3.utils;

/**
 * The toolbar buttons that run an action; the same buttons as ToolbarIcon.
 */
public final class ToolbarAction {
    public static final ToolbarIcon EXPORT = ToolbarIcon.EXPORT;

    private ToolbarAction() {
    }
}
