/*
 * Adapts a DocumentNode tree to Guava's TreeTraverser, which calls children() to get each node's
 * getChildList while it walks the tree.
 */
package app.utils.document;

import com.google.common.collect.TreeTraverser;

class NodeTreeTraverser extends TreeTraverser<DocumentNode> {
    final DocumentNode root;

    NodeTreeTraverser(DocumentNode root) {
        this.root = root;
    }

    @Override
    public Iterable<DocumentNode> children(DocumentNode node) {
        return node.getChildList();
    }
}
