package t3.eldanex.gui.viewer;

/**
 * A tab that shows data as text and copies what is selected in it.
 */
public interface DataViewer {
    void copySelection();
}
