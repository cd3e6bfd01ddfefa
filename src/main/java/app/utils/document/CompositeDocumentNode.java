package app.utils.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Base for nodes that hold named children. The three walks below are depth first and visit
 * children in list order.
 */
public abstract class CompositeDocumentNode extends DocumentNode {

    public CompositeDocumentNode(String name, FieldType fieldType) {
        super(name, fieldType);
    }

    public CompositeDocumentNode(DocumentNode parent, String name, FieldType fieldType) {
        super(parent, name, fieldType);
    }

    public abstract void addChild(DocumentNode child);
    @Override
    public abstract DocumentNode getChild(String childName);
    /**
     * Collect the object fields below this node, grouped by the dot path of their parent.
     * Objects with sub-fields are only included when leafsOnly is false.
     * Objects that are array elements are left out.
     *
     * @return  map: parent dot path -> List of fields
     */
    public Map collectFieldsByPath(boolean leafsOnly) {
        Map<String, List<DocumentNode>> fieldsByPath = new HashMap<>();
        // Used as a stack. pop takes from the front and children are pushed at the front in
        // reverse, so the first child is visited next.
        LinkedList<DocumentNode> stack = new LinkedList<>();

        for(DocumentNode child : getChildList()) {
            stack.addLast(child);
        }
        while(!stack.isEmpty()) {
            DocumentNode node = stack.pop();   //pop element
            // Every popped node creates an entry for its parent's path, so a path can map to an
            // empty list when none of its nodes qualify.
            String pathKey = getDotPath(node.getParent());
            List<DocumentNode> list = fieldsByPath.computeIfAbsent(pathKey, key -> new ArrayList<>());

            // Only ObjectNode instances are listed. Arrays are walked like objects but not listed;
            // other nodes are neither listed nor descended into. Array elements are not listed,
            // but their children are still walked.
            List<DocumentNode> children = node.getChildList();
            if(node instanceof ObjectNode) {
                // An object with children is listed only when leafsOnly is false. An empty object
                // is listed either way.
                if(!children.isEmpty()) {  //have sub-fields
                    if(!leafsOnly && !isArrayElement(node)) {  //array elements are left out
                        list.add(node);
                    }
                    else {
                        //do nothing
                    }
                }
                else {  //no sub-fields
                    if(!isArrayElement(node)) {
                        list.add(node);
                    }
                }
            }
            for(int n=children.size()-1; n >= 0; n--) {
                stack.addFirst(children.get(n));  //add in forward order at front
            }
        }
        return fieldsByPath;
    }
    /**
     * Collect the fields below this node into a list, depth first.
     * Fields with sub-fields are only included when leafsOnly is false.
     */
    public List flattenFields(boolean leafsOnly) {
        List<DocumentNode> fields = new ArrayList<>();
        LinkedList<DocumentNode> stack = new LinkedList<>();

        for (DocumentNode child : getChildList()) {
            stack.addLast(child);
        }
        while (!stack.isEmpty()) {
            DocumentNode node = stack.pop();

            if (node instanceof ObjectNode) {
                List<DocumentNode> children = node.getChildList();

                if (!children.isEmpty()) {  //have sub-fields
                    if ( !leafsOnly && !isArrayElement(node)) {
                        fields.add(node);
                    }
                    else {
                        //do nothing
                    }
                }
                else {  //no sub-fields
                    if(!isArrayElement(node)) {
                        fields.add(node);
                    }
                }
                for(int n=children.size()-1; n >= 0; n--) {
                    stack.addFirst(children.get(n));  //add in forward order at front
                }
            }
            else if (node instanceof ArrayNode) {
                List<DocumentNode> children = ((ArrayNode) node).getElements();

                if (!children.isEmpty()) {  //have sub-fields
                    if ( !leafsOnly && !isArrayElement(node)) {
                        fields.add(node);
                    }
                    else {
                        //do nothing
                    }
                }
                else {  //no sub-fields
                    if(!isArrayElement(node)) {
                        fields.add(node);
                    }
                }
                for(int n=children.size()-1; n >= 0; n--) {
                    stack.addFirst(children.get(n));  //add in forward order at front
                }
            }
            else {
                // Leaves are always added, whatever leafsOnly is.
                fields.add(node);
            }
        }
        return fields;
    }
    /**
     * Collect the fields below this node into a list, depth first.
     * Does not descend into array, undefined or unknown typed fields.
     */
    public List flattenNonArrayFields(boolean leafsOnly) {
        List<DocumentNode> fields = new ArrayList<>();
        LinkedList<DocumentNode> stack = new LinkedList<>();

        for (DocumentNode child : getChildList()) {
            stack.addLast(child);
        }
        while (!stack.isEmpty()) {
            DocumentNode node = stack.pop();

            if (node instanceof ObjectNode) {
                List<DocumentNode> children = node.getChildList();

                if (!children.isEmpty()) {  //have sub-fields
                    if ( !leafsOnly && !isArrayElement(node)) {
                        fields.add(node);
                    }
                    else {
                        //do nothing
                    }
                }
                else {  //no sub-fields
                    if(!isArrayElement(node)) {
                        fields.add(node);
                    }
                }
                // The node itself was handled above. Only its subtree is skipped when its field
                // type is ARRAY, UNDEFINED or UNKNOWN. An ObjectNode can carry such a type through
                // its three-argument constructor.
                if(!(FieldType.ARRAY.equals(node.getFieldType()) ||
                            FieldType.UNDEFINED.equals(node.getFieldType()) ||
                            FieldType.UNKNOWN.equals(node.getFieldType()))) {
                    for (int n = children.size() - 1; n >= 0; n--) {
                        stack.addFirst(children.get(n));  //add in forward order at front
                    }
                }
            }
            else if (node instanceof ArrayNode) {
                List<DocumentNode> children = ((ArrayNode) node).getElements();

                if (!children.isEmpty()) {  //have sub-fields
                    if ( !leafsOnly && !isArrayElement(node)) {
                        fields.add(node);
                    }
                    else {
                        //do nothing
                    }
                }
                else {  //no sub-fields
                    if(!isArrayElement(node)) {
                        fields.add(node);
                    }
                }
                if(!(FieldType.ARRAY.equals(node.getFieldType()) ||
                        FieldType.UNDEFINED.equals(node.getFieldType()) ||
                        FieldType.UNKNOWN.equals(node.getFieldType()))) {
                    for (int n = children.size() - 1; n >= 0; n--) {
                        stack.addFirst(children.get(n));  //add in forward order at front
                    }
                }
            }
            else {
                fields.add(node);
            }
        }
        return fields;
    }

    /**
     * True only for OBJECT or UNDEFINED nodes whose parent is ARRAY typed. A node without a parent
     * never counts.
     */
    private boolean isArrayElement(DocumentNode node) {
        FieldType ftype = node.getFieldType();
        if(ftype == FieldType.OBJECT || ftype == FieldType.UNDEFINED) {
            DocumentNode parent = node.getParent();
            if (parent != null && parent.getFieldType() == FieldType.ARRAY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get document path in dot notation.
     * Leaves out the root and objects that are array elements.
     */
    private String getDotPath(DocumentNode node) {
        // Example: for path nodes root, a, items (ARRAY) and e (OBJECT inside items), the result
        // is "a.items". Nodes without a parent are skipped, so the root never appears.
        String path = "";
        for(DocumentNode pathNode : node.getPathNodes()) {
            FieldType type = pathNode.getFieldType();
            if(pathNode.getParent() != null) {
                FieldType parentType = pathNode.getParent().getFieldType();
                if ((type != FieldType.OBJECT) || (parentType != FieldType.ARRAY)) {
                    path = path + pathNode.getName() + ".";
                }
            }
        }
        if(!path.isEmpty()) {
            path = path.substring(0, path.length()-1);  //remove last dot
        }
        return path;
    }

    /**
     * Direct matches come first, then the matches of each composite child in child order. A
     * matching composite is listed and also searched.
     */
    public List getFieldsOfType(FieldType type) {
        List fields = (List)getChildList().stream().
                filter(node-> (node.getFieldType() == type)).collect(Collectors.toList());
        //recurse
        List<CompositeDocumentNode> children = (List)getChildList().stream().
                filter(node-> (node instanceof CompositeDocumentNode)).collect(Collectors.toList());
        for(CompositeDocumentNode compNode : children) {
            fields.addAll(compNode.getFieldsOfType(type));
        }
        return fields;
    }
    /**
     * Children are matched by name, not position, so order does not matter. Leaf children must
     * also have equal values, so content is compared as well as shape. A null argument gives
     * false.
     */
    public boolean isSameStructure(CompositeDocumentNode otherDoc) {
        if(otherDoc == null) {
            return false;
        }
        Collection<DocumentNode> myFields = getChildList();
        Collection<DocumentNode> otherFields = otherDoc.getChildList();

        if(myFields.size() != otherFields.size()) {
            return false;
        }
        for(DocumentNode myField : myFields) {
            DocumentNode otherField = otherDoc.getChild(myField.getName());
            if(otherField == null) {
                return  false;
            }
            if(myField instanceof CompositeDocumentNode) {
                // A composite on one side and a leaf on the other is a mismatch.
                if(otherField instanceof CompositeDocumentNode) {
                    if(!((CompositeDocumentNode) myField).isSameStructure((CompositeDocumentNode)otherField)) {
                        return false;
                    }
                }
                else {
                    return false;
                }
            }
            else {
                if(!myField.valueEquals(otherField)) {
                    return false;
                }
            }
        }
        return true;
    }
}
