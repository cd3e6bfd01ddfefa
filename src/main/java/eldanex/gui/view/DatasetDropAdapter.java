/*
 * Handles move-only drag and drop inside the mapping tree. drop caches the item under the cursor
 * and where the cursor sits relative to it, then the JFace base class calls performDrop.
 * performDrop turns that pair, plus the tree's current drag source, into one call on the tree's
 * mapping editor. validateDrop gates the exchange while dragging, so performDrop only sees move
 * operations from a known source.
 */
package eldanex.gui.view;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;

import t3.utils.dataset.ChildNode;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.ObjectNode;

/**
 * Drop adapter for moving objects, fields and datasets within the mapping tree.
 */
class DatasetDropAdapter extends ViewerDropAdapter {

    /**
     * Item found under the cursor by the latest drop; performDrop reads it while running inside
     * super.drop.
     */
    private DragItem target;
    /**
     * Stays -1 until a drop lands on an item; after that it holds one of the ViewerDropAdapter
     * LOCATION_ constants.
     */
    private int dropLocation = -1;
    final DatasetTreeView tree;

    DatasetDropAdapter(DatasetTreeView tree, Viewer viewer) {
        super(viewer);
        this.tree = tree;
    }

    @Override
    public void drop(DropTargetEvent event) {
        // Target and location must be captured before super.drop, because the base class calls
        // performDrop from there.
        target = (DragItem) determineTarget(event);
        if(null != target)
            dropLocation = determineLocation(event);
        super.drop(event);
    }

    @Override
    public boolean performDrop(Object droppedObject) {
        if(null == target)
            return false;

        if(dropLocation == ViewerDropAdapter.LOCATION_NONE)
            return false;

        // Dropping onto an item nests the dragged field inside an object; the three branches
        // differ only in how that object is found.
        if(dropLocation == ViewerDropAdapter.LOCATION_ON) {
            if(  target instanceof DatasetDragItem) {
                ObjectNode targetRootObject = ((DatasetDragItem) target).mapping.getRootObject();
                if(  tree.dragSource.parentNode == targetRootObject)
                    return false; //  Block drop-upon-self
                tree.mappingEditor.moveObject(tree.dragSource.parentNode, tree.dragSource.fieldName, targetRootObject);
            }
            else if(  target instanceof ObjectDragItem) {
                tree.mappingEditor.moveObject(tree.dragSource.parentNode, tree.dragSource.fieldName, ((ObjectDragItem) target).getObjectNode());

            }
            else if(  target instanceof ModelNodeDragItem) {
                ModelNodeDragItem modelNodeTarget = (ModelNodeDragItem) target;
                // Look up the live node behind the field dropped on, since the drag item holds
                // only its parent and field name.
                ModelNode targetModelNode = modelNodeTarget.parentNode.getField(modelNodeTarget.fieldName);
                // An object field, or a child whose element is an object, receives the move; any
                // other field, such as a scalar, is treated as a drop after it.
                if(  targetModelNode instanceof ObjectNode) {
                    tree.mappingEditor.moveObject(tree.dragSource.parentNode, tree.dragSource.fieldName,
                            (ObjectNode) targetModelNode);
                }
                else if(  targetModelNode instanceof ChildNode && ((ChildNode) targetModelNode).getElement() instanceof ObjectNode) {
                    tree.mappingEditor.moveObject(tree.dragSource.parentNode, tree.dragSource.fieldName,
                            (ObjectNode) ((ChildNode) targetModelNode).getElement());
                }
                else {
                    tree.mappingEditor.moveAfter(tree.dragSource.parentNode, tree.dragSource.fieldName,
                            modelNodeTarget.parentNode, modelNodeTarget.fieldName);
                }
            }
        }

        // If target is before or after a field or child object, we want to insert a field/object before or after the target we dropped on
        else if(dropLocation == ViewerDropAdapter.LOCATION_AFTER && target instanceof ModelNodeDragItem) {
            tree.mappingEditor.moveAfter(tree.dragSource.parentNode, tree.dragSource.fieldName,
                    ((ModelNodeDragItem) target).parentNode, ((ModelNodeDragItem) target).fieldName);
        }
        else if(dropLocation == ViewerDropAdapter.LOCATION_BEFORE && target instanceof ModelNodeDragItem) {
            tree.mappingEditor.moveBefore(tree.dragSource.parentNode, tree.dragSource.fieldName,
                    ((ModelNodeDragItem) target).parentNode, ((ModelNodeDragItem) target).fieldName);
        }

        return true;
    }

    @Override
    public boolean validateDrop(Object target, int operation, TransferData transferType) {
        // Only moves are accepted; copy and link drags are refused here, so performDrop needs no
        // operation check.
        if(operation != DND.DROP_MOVE)
            return false;

        /* Don't allow dragging onto an empty area in the viewer */
        if(target == null)
            return false;

        /* No source selected */
        if(tree.dragSource == null)
            return false;

        /* Don't allow dropping upon oneself */
        DragItem targetDragItem = (DragItem) target;
        // Here target is the parameter, the item under the cursor, not the field set by drop; the
        // identity comparison catches dragging an item onto itself.
        if(targetDragItem == tree.dragSource)
            return false;

        // Only the three known drag item kinds are valid targets; any other DragItem subtype falls
        // through to false.
        if(target instanceof ModelNodeDragItem)
            return true;

        if(target instanceof ObjectDragItem)
            return true;

        if(target instanceof DatasetDragItem)
            return true;

        return false;
    }

}
