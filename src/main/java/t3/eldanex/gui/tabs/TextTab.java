package t3.eldanex.gui.tabs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

import eldanex.gui.ResultView;
import t3.eldanex.gui.viewer.DataViewer;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.widgets.tabs.TabFolder;
import t3.utils.gui.ClipboardText;

/**
 * A read-only text tab for results such as server status or statistics. With a source it can
 * fetch its text again.
 */
public class TextTab extends ConnectionTab implements DataViewer, ResultView {
    private final Text text;
    private final Supplier<String> source;
    private Path file;

    public TextTab(TabFolder folder, String title, ConnectionTreeNode node, Supplier<String> source) {
        super(folder, title, node, null);
        this.source = source;
        text = new Text(getComposite(), SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
        try {
            text.setText(source.get());
        } catch (RuntimeException e) {
            // A failed first answer leaves no empty tab behind
            dispose();
            throw e;
        }
        getComposite().layout();
    }

    /**
     * The file this text was loaded from or last saved to; null before either.
     */
    public Path getFile() {
        return file;
    }

    public void saveTo(Path target) throws IOException {
        Files.write(target, text.getText().getBytes(StandardCharsets.UTF_8));
        file = target;
        getItem().setText(target.getFileName().toString());
    }

    public static TextTab load(TabFolder folder, Path source) throws IOException {
        String content = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
        TextTab tab = new TextTab(folder, source.getFileName().toString(), null, () -> content);
        tab.file = source;
        return tab;
    }

    @Override
    public void reload() {
        text.setText(source.get());
    }

    /**
     * Copies the selected text, or all of it when nothing is selected.
     */
    @Override
    public void copySelection() {
        String selected = text.getSelectionText();
        ClipboardText.set(text.getDisplay(), selected.isEmpty() ? text.getText() : selected);
    }
}
