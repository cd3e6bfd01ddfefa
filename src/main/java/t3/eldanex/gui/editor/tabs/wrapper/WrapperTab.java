package t3.eldanex.gui.editor.tabs.wrapper;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import t3.eldanex.gui.tabs.ConnectionTab;
import t3.utils.widgets.tabs.Tab;

/**
 * A split tab: the inner tab's content in one half and a second view in the other, side by side
 * (SWT.HORIZONTAL) or one above the other (SWT.VERTICAL). The inner tab keeps its own behaviour,
 * so menu commands are passed on to it.
 */
public class WrapperTab extends ConnectionTab {
    private final Tab innerTab;

    public WrapperTab(ConnectionTab inner, int orientation, Consumer<Composite> secondView) {
        super(inner.getFolder(), inner.getTitle(), inner.getNode(), inner.getHandle());
        this.innerTab = inner;
        SashForm sash = new SashForm(getComposite(), orientation);
        Composite content = inner.detach();
        content.setParent(sash);
        // The folder hid it when its tab went away
        content.setVisible(true);
        Composite second = new Composite(sash, SWT.NONE);
        second.setLayout(new FillLayout());
        secondView.accept(second);
        getComposite().layout(true, true);
    }

    public Tab getInnerTab() {
        return innerTab;
    }
}
