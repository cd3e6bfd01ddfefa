package app.utils.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Array field. Like ObjectNode it keeps its elements as a List in value; elements are found by
 * their names, which for arrays are the indices ("0", "1", ...), so dotted paths such as
 * "items.0.name" resolve through it.
 */
public class ArrayNode extends CompositeDocumentNode {

    public ArrayNode(String name) {
        super(name, FieldType.ARRAY);
        value = new ArrayList<DocumentNode>();
    }

    public ArrayNode(DocumentNode parent, String name) {
        super(parent, name, FieldType.ARRAY);
        value = new ArrayList<DocumentNode>();
    }

    /**
     * Links the element as ObjectNode.insertChild links a child.
     */
    @Override
    public void addChild(DocumentNode element) {
        element.parent = this;
        element.root = this.root;
        element.children = children;
        getElements().add(element);
    }

    public List<DocumentNode> getElements() {
        return (List<DocumentNode>) value;
    }

    @Override
    public List<DocumentNode> getChildList() {
        return getElements();
    }

    /**
     * Linear search by element name; null when there is none.
     */
    public DocumentNode findElement(String elementName) {
        for (DocumentNode element : getElements()) {
            if (element.name.equals(elementName)) {
                return element;
            }
        }
        return null;
    }

    @Override
    public DocumentNode getChild(String elementName) {
        return findElement(elementName);
    }

    @Override
    public void setDiffStatusAlt(DiffStatus diffStatusAlt) {
        // Passed on as ObjectNode does, so a status set above an array reaches its elements.
        super.setDiffStatusAlt(diffStatusAlt);
        for (DocumentNode element : getElements()) {
            element.setDiffStatusAlt(diffStatusAlt);
        }
    }

    @Override
    public DocumentNode copyShallow() {
        // Elements are copied, so the copy does not share the element list with this array.
        ArrayNode copy = new ArrayNode(name);
        for (DocumentNode element : getElements()) {
            copy.addChild(element.copyShallow());
        }
        return copy;
    }
}
