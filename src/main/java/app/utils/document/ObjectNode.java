/*
 * Holds a document object whose children sit in an ordered list stored in value, and finds them by
 * name with a linear scan. Inserting, replacing or removing a child clears the sortedChildren
 * cache. getSortedChildren and getNextSortedChild rebuild that cache on demand. Each added child
 * is re-pointed at this node as its parent and at this node's root. registerConverters adds
 * XStream aliases for the class and its two fields.
 */
package app.utils.document;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.pmw.tinylog.Logger;

/**
 * Keeps its children as a List in value, plus a copy sorted by name that is cached in sortedChildren.
 */
public class ObjectNode extends CompositeDocumentNode {
    // field names are looked up by reflection for the XStream aliases
    protected DocumentNode[] sortedChildren = null;
    /**
     * Shared by sortChildren for every rebuild of the sorted array; it holds no state.
     */
    protected NameComparator nameComparator = new NameComparator();

    public ObjectNode(String name) {
        super(name, FieldType.OBJECT);
        value = new ArrayList<DocumentNode>();
    }
    public ObjectNode(DocumentNode parent, String name) {
        super(parent, name, FieldType.OBJECT);
        value = new ArrayList<DocumentNode>();
    }
    /**
     * Lets a node with a child list carry another field type, such as ARRAY. The traversal methods
     * of CompositeDocumentNode check that type.
     */
    public ObjectNode(DocumentNode parent, String name, FieldType type) {
        super(parent, name, type);
        value = new ArrayList<DocumentNode>();
    }

    public void appendChild(DocumentNode child) {
        // Appending is an insert at the current size. RootDocument overrides appendChild, so its
        // changed flag is set on this path but not on direct insertChild calls.
        insertChild(((List)value).size(), child);
    }
    public void insertChild(int index, DocumentNode child) {
        // The child's parent, root and children references are overwritten. A node taken from
        // another parent is not removed from that parent's list.
        child.parent = this;
        child.root = this.root;
        child.children = children;
        ((List)value).add(index, child);
        // The sorted view is now stale, so it is dropped and rebuilt on next use.
        sortedChildren = null;
    }
    /**
     * Replace oldChild with newChild.
     *
     * @param oldChild
     * @param newChild
     * @return  true if child replaced
     */
    public boolean replaceChild(DocumentNode oldChild, DocumentNode newChild) {
        // Matches by identity (==), unlike removeChild, and replaces only the first occurrence.
        // The cache is cleared only when a match is found, and oldChild keeps its parent link.
        List childList = ((List)value);
        int len = childList.size();
        for(int n=0; n< len; n++) {
            if(childList.get(n) == oldChild) {
                newChild.parent = this;
                newChild.root = this.root;
                newChild.children = children;
                sortedChildren = null;
                childList.set(n, newChild);
                return true;
            }
        }
        return false;
    }
    /**
     * Remove child by equality.
     *
     * @param child
     * @return true if removed
     */
    public boolean removeChild(DocumentNode child) {
        // The cache is cleared even when nothing matches. List.remove uses equals and removes only
        // the first equal child.
        sortedChildren = null;
        return ((List)value).remove(child);
    }

    /**
     * Remove child by name.
     * Note: Does not clear link to parent.
     *
     * @param childName
     * @return true if removed
     */
    public boolean removeChildByName(String childName) {
        // Removes only the first child with that name; any later duplicates stay.
        List childList = ((List)value);
        int len = childList.size();
        for(int n=0; n < len; n++) {
            DocumentNode child = (DocumentNode)childList.get(n);
            if(child.getName().equals(childName)) {
                sortedChildren = null;
                childList.remove(n);
                return true;
            }
        }
        return false;
    }
    public Object getValueByName(String childName) {
        // Returns null both for a missing child and for a child whose value is null; use
        // hasChildNamed to tell the two apart.
        DocumentNode child = getChild(childName);
        if(child == null) {
            return null;
        }
        return child.getValue();
    }
    public Optional getOptionalValue(String childName) {
        DocumentNode child = getChild(childName);
        if(child == null) {
            return  Optional.empty();
        }
        return Optional.ofNullable(child.getValue());
    }
    public Optional getOptionalString(String childName) {
        DocumentNode child = getChild(childName);
        if(child == null) {
            return  Optional.empty();
        }
        // The child's value must be a non-null String: Class.cast throws ClassCastException for
        // other types, and Optional.of throws NullPointerException on null.
        return Optional.of(String.class.cast(child.getValue()));
    }
    /**
     * Inserts it at the end.
     *
     * @param child
     */
    @Override
    public void addChild(DocumentNode child) {
        // Routed through appendChild so that overrides of appendChild, such as the one in
        // RootDocument, also apply to addChild.
        appendChild(child);;
    }
    @Override
    public List<DocumentNode> getChildList() {
        // Returns the live list itself. Changes made through it do not clear sortedChildren, so
        // the sorted view can go stale.
        return (List<DocumentNode>)value;
    }

    public DocumentNode[] getSortedChildren() {
        // Built lazily; callers get the cached array itself, not a copy.
        if(sortedChildren == null) {
            sortChildren();
        }
        return sortedChildren;
    }
    protected void sortChildren() {
        // toArray with a zero-length array allocates a new array of the right type. Arrays.sort on
        // objects is stable, so children with equal names keep their list order.
        sortedChildren = new DocumentNode[0];
        sortedChildren = (DocumentNode[]) ((List)value).toArray(sortedChildren);
        Arrays.sort(sortedChildren, this.nameComparator);
    }
    @Override
    public boolean isCollection() {
        // True only when there is at least one child; an empty object does not count as a
        // collection.
        return !((List)value).isEmpty();
    }
    @Override
    public int getLength() {
        return  ((List)value).size();
    }
    /**
     * Linear search by name.
     */
    @Override
    public DocumentNode getChild(String fieldName) {
        // With duplicate names, the first child in list order wins.
        List childList = ((List)value);
        int len = childList.size();
        for(int n=0; n < len; n++) {
            DocumentNode child = (DocumentNode) childList.get(n);

            if(child.name.equals(fieldName)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Return next child in collection.
     *
     * @param child
     * @return next child, else the child passed before it, or this node if there is none
     */
    public DocumentNode getNextChild(DocumentNode child) {
        // Example with children [a, b, c]: passing b returns c, and passing c returns b, the last
        // other child seen. A child not in the list returns c, and an empty list returns this
        // node.
        List childList = ((List)value);
        boolean useNext = false;
        DocumentNode previous = this;   //avoid returning nulls

        for(Iterator iter = childList.iterator(); iter.hasNext();) {
            DocumentNode kid = (DocumentNode)iter.next();
            if(useNext) {
                return kid;
            }
            else if(kid == child) {
                useNext = true;
            }
            else {
                previous = kid;
            }
        }
        return previous;
    }
    public DocumentNode getNextSortedChild(DocumentNode child) {
        // Same walk as getNextChild, but over the name-sorted array, which is rebuilt first if it
        // was cleared.
        if(sortedChildren == null) {
            sortChildren();
        }
        boolean useNext = false;
        DocumentNode previous = this;   //avoid returning nulls

        for(DocumentNode kid : sortedChildren) {
            if(useNext) {
                return kid;
            }
            else if(kid == child) {
                useNext = true;
            }
            else {
                previous = kid;
            }
        }
        return previous;
    }
    public boolean hasChildNamed(String childName) {
        return getChild(childName) != null;
    }

    @Override
    public void setDiffStatusAlt(DiffStatus diffStatusAlt) {
        // Each child's own override runs too, so the status reaches every descendant, not just
        // direct children.
        super.setDiffStatusAlt(diffStatusAlt);
        Iterator iter = ((List)value).iterator();
        while(iter.hasNext()) {
            DocumentNode kid = (DocumentNode)iter.next();
            kid.setDiffStatusAlt(diffStatusAlt);
        }
    }

    @Override
    public String toString() {
        // Flagged children are left out of the count; three children with one flagged print as { 2
        // fields }.
        int numChildren = 0;
        Iterator iter = ((List)value).iterator();
        while(iter.hasNext()) {
            DocumentNode kid = (DocumentNode)iter.next();
            if(!kid.isFlagged()) {
                numChildren++;
            }
        }
        return "{ " + numChildren + " fields }";
    }

    @Override
    public DocumentNode copyShallow() {
        // The copy has no parent and keeps only the name and field type. Children are copied
        // through their own copyShallow, so nested ObjectNode children are copied recursively.
        ObjectNode copy = new ObjectNode(name);
        copy.setFieldType(getFieldType());

        for(DocumentNode kid : getChildList()) {
            copy.appendChild(kid.copyShallow());
        }
        return copy;
    }
    public static void registerConverters(XStream xstream) {
        // If any getDeclaredField lookup throws, the error is logged and the aliases after it in
        // the block are not registered.
        xstream.alias("t3.utils.document.t", ObjectNode.class);
        try {
            xstream.aliasField("bgC", ObjectNode.class, ObjectNode.class.getDeclaredField("sortedChildren").getName());
            xstream.aliasField("bgD", ObjectNode.class, ObjectNode.class.getDeclaredField("nameComparator").getName());
            xstream.aliasField("bhE", ObjectNode.class, ObjectNode.class.getDeclaredField("sortedChildren").getName());
            xstream.aliasField("bhF", ObjectNode.class, ObjectNode.class.getDeclaredField("nameComparator").getName());
            xstream.aliasField("big", ObjectNode.class, ObjectNode.class.getDeclaredField("sortedChildren").getName());
            xstream.aliasField("bih", ObjectNode.class, ObjectNode.class.getDeclaredField("nameComparator").getName());

        } catch (NoSuchFieldException exc) {
            Logger.error(exc, "Field not found");
        }
    }
}
