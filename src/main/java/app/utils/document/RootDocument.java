/*
 * Sits at the top of a document tree as an ObjectNode that is its own root, typed DOCUMENT. Its
 * key field is found by name among its direct children. appendChild marks the document as changed.
 * sortChildren keeps the key field in first place when it already comes first. copyDocument, and
 * copyShallow through it, build a new tree from each child's copyShallow. registerConverters adds
 * XStream aliases for the class and its four fields.
 */
package app.utils.document;

import com.thoughtworks.xstream.XStream;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.pmw.tinylog.Logger;

import t3.utils.DocumentVisitor;

/**
 * Root document node with a key field.
 */
public class RootDocument extends ObjectNode {
    // field names are looked up by reflection for the XStream aliases
    /** The name of the key field in the the document. */
    private String keyName;
    /** Level of the document, 0 when created. */
    private int level;
    /** Set when a child is appended. */
    protected volatile boolean changed = false;
    /**
     * Public flag that starts false, is serialized through the aliases in registerConverters, and
     * is false again in any copy.
     */
    public boolean bMb = false;


    /**
     * Constructor for RootDocument
     */
    public RootDocument() {
        // Starts with an empty name and key name; setKeyName can set the key later.
        this("", "");
    }

    /**
     * Constructor for RootDocument.
     *
     * @param name the document name
     * @param keyName  the key field name
     */
    public RootDocument(String name, String keyName) {
        super(name);
        this.keyName = keyName;
        // Overrides the OBJECT type and the root set by the super constructor, so children
        // appended later take this document as their root.
        root = this;
        type = FieldType.DOCUMENT;
        level = 0;
    }
    public DocumentNode getKeyField() {
        // Only direct children are searched, and with duplicate names the first one wins.
        return getChild(keyName);
    }
    public Object getKeyValue() {
        // Returns null both for a missing key field and for a key field whose value is null.
        DocumentNode child = getKeyField();
        if(child == null) {
            return null;
        }
        return child.getValue();
    }
    public Object evaluateKey(DocumentVisitor visitor) {
        // Returns whatever the visitor produces for the key field, or null without calling the
        // visitor when there is no key field.
        DocumentNode child = getKeyField();
        if(child == null) {
            return null;
        }
        return child.visit(visitor);
    }
    public String getKeyName() {
        return keyName;
    }
    public List collectFieldsOfType(FieldType fieldType, boolean includeNested) {
        // Direct children of the given type come first. When includeNested is true, matches from
        // each composite child follow, found through getFieldsOfType, which itself recurses.
        List fields = (List)getChildList().stream().
                filter(node-> (node.getFieldType() == fieldType)).collect(Collectors.toList());
        if(includeNested) {
            List<CompositeDocumentNode> children = (List) getChildList().stream().
                    filter(node -> (node instanceof CompositeDocumentNode)).collect(Collectors.toList());
            for (CompositeDocumentNode compNode : children) {
                fields.addAll(compNode.getFieldsOfType(fieldType));
            }
        }
        return fields;
    }

    @Override
    protected void sortChildren() {
        List childList = ((List)value);
        sortedChildren = new DocumentNode[0];
        sortedChildren = (DocumentNode[]) childList.toArray(sortedChildren);
        int len = childList.size();
        int start = 0;
        // The key is kept in place only when it is already the first child. With key _id, [_id, b,
        // a] sorts to [_id, a, b]; with [b, _id, a] the whole array is sorted.
        if(!childList.isEmpty() && ((DocumentNode)childList.get(0)).name.equals(keyName)) {
            start = 1;  //do not sort key name
        }
        Arrays.sort(sortedChildren, start, len, this.nameComparator);
    }
    /**
     * Set changed flag.
     */
    @Override
    public void appendChild(DocumentNode child) {
        // Only appends set the flag; insertChild, replaceChild and the remove methods leave it
        // unchanged.
        this.changed = true;
        super.appendChild(child);
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public boolean isChanged() {
        return changed;
    }
    @Override
    public String getPath() {
        // The root contributes nothing to a path, so child paths start at their own names.
        return "";
    }
    /**
     * Copy the entire document.
     */
    public RootDocument copyDocument() {
        // The copy keeps the name and key name, but starts at level 0 with bMb false. Because
        // children go through appendChild, changed is true whenever the copy has any child.
        RootDocument doc = new RootDocument();
        // Level stays at 0 from the constructor, so the copy does not inherit this document's
        // level.
        doc.keyName = keyName;
        doc.root = doc;
        doc.name = name;

        // Each child is copied before it is appended, so the copy shares no child nodes with this
        // document.
        for(DocumentNode child: getChildList()) {
            DocumentNode copyChild  = child.copyShallow();
            doc.appendChild(copyChild);
        }
        return doc;
    }
    public static void registerConverters(XStream xstream) {
        xstream.alias("t3.utils.document.g", RootDocument.class);
        // If any getDeclaredField lookup throws, the error is logged and the aliases after it in
        // the block are not registered.
        try {
            xstream.aliasField("aWq", RootDocument.class, RootDocument.class.getDeclaredField("keyName").getName());
            xstream.aliasField("bge", RootDocument.class, RootDocument.class.getDeclaredField("level").getName());
            xstream.aliasField("bgf", RootDocument.class, RootDocument.class.getDeclaredField("changed").getName());
            xstream.aliasField("bgg", RootDocument.class, RootDocument.class.getDeclaredField("bMb").getName());
            xstream.aliasField("aXs", RootDocument.class, RootDocument.class.getDeclaredField("keyName").getName());
            xstream.aliasField("bhg", RootDocument.class, RootDocument.class.getDeclaredField("level").getName());
            xstream.aliasField("bhh", RootDocument.class, RootDocument.class.getDeclaredField("changed").getName());
            xstream.aliasField("bhi", RootDocument.class, RootDocument.class.getDeclaredField("bMb").getName());
            xstream.aliasField("aXO", RootDocument.class, RootDocument.class.getDeclaredField("keyName").getName());
            xstream.aliasField("bhI", RootDocument.class, RootDocument.class.getDeclaredField("level").getName());
            xstream.aliasField("bhJ", RootDocument.class, RootDocument.class.getDeclaredField("changed").getName());
            xstream.aliasField("bhK", RootDocument.class, RootDocument.class.getDeclaredField("bMb").getName());
        } catch (NoSuchFieldException exc) {
            Logger.error(exc, "Field not found");
        }
    }
    @Override
    public DocumentNode copyShallow() {
        // For a root node, a shallow copy is the full document copy, so nested copies of a root
        // keep their key name.
        return copyDocument();
    }
}
