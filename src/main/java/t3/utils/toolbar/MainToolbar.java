/*
 * Builds the main window's flat, wrapping toolbar and keeps each button's icon type, so images can
 * be redrawn when the icon size or the show-icons flag changes. The constructor stores itself as
 * the static instance, so getInstance gives the toolbar built last, or null before any. addButton,
 * setIconSize and setShowIcons all go through updateImage, which reads the icon map and both
 * settings.
 */
package t3.utils.toolbar;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import t3.utils.gui.icons.IconType;
import t3.utils.gui.icons.Icons;

/**
 * The global toolbar across the top of the main window. Its parent lays it out with a GridLayout.
 */
public class MainToolbar {
    private static MainToolbar instance;

    private final ToolBar toolBar;
    /**
     * Insertion-ordered map from each added button to its icon type; its keys are the buttons that
     * updateImage redraws.
     */
    private final Map<ToolItem, IconType> icons = new LinkedHashMap<>();
    private int iconSize;
    private boolean showIcons;

    public MainToolbar(Composite parent, int iconSize, boolean showIcons) {
        toolBar = new ToolBar(parent, SWT.FLAT | SWT.WRAP);
        toolBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        this.iconSize = iconSize;
        this.showIcons = showIcons;
        instance = this;
    }

    public static MainToolbar getInstance() {
        return instance;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    public ToolItem addButton(String text, IconType icon, SelectionListener listener) {
        ToolItem item = new ToolItem(toolBar, SWT.PUSH);
        item.setText(text);
        item.addSelectionListener(listener);
        icons.put(item, icon);
        updateImage(item);
        return item;
    }

    public int getIconSize() {
        return iconSize;
    }

    public boolean isShowIcons() {
        return showIcons;
    }

    public void setIconSize(int size) {
        iconSize = size;
        icons.keySet().forEach(this::updateImage);
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
        icons.keySet().forEach(this::updateImage);
    }

    private void updateImage(ToolItem item) {
        // No image when icons are off or the size is zero or negative; with icons on and size 16,
        // the image comes from Icons.get for the item's icon type at 16.
        item.setImage(showIcons && iconSize > 0 ? Icons.get(icons.get(item), iconSize) : null);
    }

    public boolean isVisible() {
        return toolBar.getVisible();
    }

    public void setVisible(boolean visible) {
        // Hiding also sets exclude on the layout data, so the parent's GridLayout leaves no empty
        // row; the cast relies on the GridData set in the constructor.
        toolBar.setVisible(visible);
        ((GridData) toolBar.getLayoutData()).exclude = !visible;
        relayout();
    }

    public void relayout() {
        // Packs the toolbar to its items' new sizes, then lays out the parent and all its
        // descendants.
        toolBar.pack();
        toolBar.getParent().layout(true, true);
    }
}
