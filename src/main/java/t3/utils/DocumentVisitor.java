package t3.utils;

import app.utils.document.DocumentNode;

/**
 * Computes a value from a document node; DocumentNode.visit hands itself to it.
 */
@FunctionalInterface
public interface DocumentVisitor {
    Object visit(DocumentNode node);
}
