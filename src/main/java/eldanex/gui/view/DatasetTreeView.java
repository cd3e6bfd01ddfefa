/*
 * Wraps a JFace TreeViewer whose input is a list of TreeContext objects; each becomes a
 * DatasetDragItem row, and child rows come from the tree nodes themselves. Only ModelNodeDragItem
 * rows can be dragged; the dragged row is kept in dragSource for the drop side, and drops go to a
 * DatasetDropAdapter. After a model change, callers invoke changed, which refreshes the tree and
 * then runs the listeners in the order they were added.
 */
package eldanex.gui.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;

/**
 * The mapping tree of one or more import units: each unit's root dataset with the keys of the
 * documents it maps. Keys are moved by drag and drop through the mapping editor.
 */
class DatasetTreeView {

    final TreeViewer viewer;
    /**
     * Field initialisers run before the constructor assigns viewer, so MappingEditor's constructor
     * must not use the viewer.
     */
    final MappingEditor mappingEditor = new MappingEditor(this);
    /**
     * The key being dragged; null when no drag is under way.
     */
    ModelNodeDragItem dragSource;
    /**
     * Callbacks run by changed, in order of registration.
     */
    private final List<Runnable> changeListeners = new ArrayList<>();

    DatasetTreeView(Composite parent) {
        // SWT.SINGLE allows at most one selected row, which fits drag and getSelectedNode reading
        // only the first element.
        viewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
        viewer.getTree().setHeaderVisible(true);
        viewer.setContentProvider(new ITreeContentProvider() {
            @Override
            public Object[] getElements(Object input) {
                // Builds new DatasetDragItem wrappers on every call; they compare the root mapping
                // by identity, so after a refresh the viewer still matches them to the rows it
                // already shows.
                return ((List<?>) input).stream().map(c -> new DatasetDragItem((TreeContext) c)).toArray();
            }

            @Override
            public Object[] getChildren(Object element) {
                return ((TreeNode) element).getChildren().toArray();
            }

            @Override
            public Object getParent(Object element) {
                return ((TreeNode) element).parent;
            }

            @Override
            public boolean hasChildren(Object element) {
                return !((TreeNode) element).getChildren().isEmpty();
            }
        });
        addColumn("Mapping", 220, true);
        addColumn("Source", 320, false);
        // Without this, the tooltip text from the label providers is never shown.
        ColumnViewerToolTipSupport.enableFor(viewer);

        Transfer[] transfers = { LocalSelectionTransfer.getTransfer() };
        // Only move is offered, so a drop never copies a key.
        viewer.addDragSupport(DND.DROP_MOVE, transfers, new DragSourceAdapter() {
            @Override
            public void dragStart(DragSourceEvent event) {
                IStructuredSelection selection = viewer.getStructuredSelection();
                // Keys move; a unit's dataset stays where it is
                event.doit = selection.getFirstElement() instanceof ModelNodeDragItem;
                if (event.doit) {
                    dragSource = (ModelNodeDragItem) selection.getFirstElement();
                    // The selection goes into the shared local transfer, which the drop side reads
                    // inside the same application.
                    LocalSelectionTransfer.getTransfer().setSelection(selection);
                }
            }

            @Override
            public void dragSetData(DragSourceEvent event) {
                // The data is the selection object itself, not a serialised copy.
                event.data = LocalSelectionTransfer.getTransfer().getSelection();
            }

            @Override
            public void dragFinished(DragSourceEvent event) {
                // Cleared after success or cancel, so a later drop never sees a stale key.
                dragSource = null;
            }
        });
        viewer.addDropSupport(DND.DROP_MOVE, transfers, new DatasetDropAdapter(this, viewer));
    }

    /**
     * The first column shows a nested error in its cell; an error of the row itself colours every cell.
     */
    private void addColumn(String title, int width, boolean mappingColumn) {
        TreeViewerColumn column = new TreeViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText(title);
        column.getColumn().setWidth(width);
        column.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                return mappingColumn ? ((TreeNode) element).getLabel() : ((TreeNode) element).getDescription();
            }

            @Override
            public String getToolTipText(Object element) {
                return ((TreeNode) element).getTooltip();
            }

            @Override
            public Color getForeground(Object element) {
                return ((TreeNode) element).getForegroundColor();
            }

            @Override
            public Color getBackground(Object element) {
                Color row = ((TreeNode) element).getBackgroundColor();
                // A row's own background wins in every column; only the Mapping column falls back
                // to the cell colour, so a row without its own colour but with a nested error is
                // coloured in Mapping and not in Source.
                return row != null || !mappingColumn ? row : ((TreeNode) element).getCellBackground();
            }
        });
    }

    void setInput(List<TreeContext> contexts) {
        viewer.setInput(contexts);
        // Each unit opens fully expanded whenever new input is set.
        viewer.expandAll();
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    /**
     * After the models changed: shows them again and tells the listeners.
     */
    void changed() {
        // Refresh runs first, so listeners see the current tree.
        viewer.refresh();
        changeListeners.forEach(Runnable::run);
    }

    TreeNode getSelectedNode() {
        // Null when nothing is selected.
        return (TreeNode) viewer.getStructuredSelection().getFirstElement();
    }
}
