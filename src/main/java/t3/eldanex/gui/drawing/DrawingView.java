package t3.eldanex.gui.drawing;

/**
 * A tab that draws server data (charts) and can draw it again from fresh data.
 */
public interface DrawingView {
    void reload();
}
