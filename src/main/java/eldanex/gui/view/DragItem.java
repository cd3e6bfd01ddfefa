package eldanex.gui.view;

/**
 * An element of the mapping tree, as drag and drop sees it: the tree's viewer holds only these.
 */
interface DragItem {
}
