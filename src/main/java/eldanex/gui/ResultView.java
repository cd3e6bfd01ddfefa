package eldanex.gui;

/**
 * A tab showing a server's answer that can ask the server again.
 */
public interface ResultView {
    void reload();
}
