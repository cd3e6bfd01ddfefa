/*
 * Builds a small sample document and checks the tree API against it: paths and their resolution,
 * flattening and grouping of fields, structural comparison, copies, attributes, child order and
 * ExpiringDocument. sample() and leaf() are also used by the search, diff and XML tests, so
 * changing the sample changes what those tests expect. The root holds a key field name, and array
 * elements are object nodes named by their index.
 */
package app.utils.document;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.Test;

public class DocumentTreeTest {

    /**
     * Leaves carry the UNKNOWN type, so lookups that match by type see UNKNOWN for them.
     */
    static DocumentNode leaf(String name, Object value) {
        return new DocumentNode(name, FieldType.UNKNOWN, value);
    }

    /** { _id: 1, name: "Ann", address: { city: "Oslo", zip: "0150", extra: {} }, items: [ { sku: "x", qty: 2 } ] } */
    static RootDocument sample() {
        // The second argument is the key field name, read back by getKeyName.
        RootDocument doc = new RootDocument("people", "_id");
        doc.appendChild(leaf("_id", 1));
        doc.appendChild(leaf("name", "Ann"));
        ObjectNode address = new ObjectNode("address");
        doc.appendChild(address);
        address.appendChild(leaf("city", "Oslo"));
        address.appendChild(leaf("zip", "0150"));
        address.appendChild(new ObjectNode("extra"));
        ArrayNode items = new ArrayNode("items");
        doc.appendChild(items);
        ObjectNode item = new ObjectNode("0");
        // Elements go into an ArrayNode through addChild, while object fields are added through
        // appendChild.
        items.addChild(item);
        item.appendChild(leaf("sku", "x"));
        item.appendChild(leaf("qty", 2));
        return doc;
    }

    static List<String> names(List<?> nodes) {
        // Each element is cast to DocumentNode, so the list must hold nodes only.
        return nodes.stream().map(n -> ((DocumentNode) n).getName()).collect(Collectors.toList());
    }

    @Test
    public void pathsLeaveOutTheRootAndRunThroughArrays() {
        RootDocument doc = sample();
        DocumentNode sku = doc.resolveDottedPath("items.0.sku");
        // The path leaves out the root's name and takes the array index as a step.
        assertEquals("items.0.sku", sku.getPath());
        assertEquals(Arrays.asList("items", "0", "sku"), sku.getPathNames());
        assertTrue(sku.getParent().isInArray());
        // Only the key field counts as a root path; the other top-level fields do not.
        assertTrue(doc.getChild("_id").isRootPath());
        assertFalse(doc.getChild("name").isRootPath());
        // the root key is reached from any depth, also through a visitor
        assertEquals(1, sku.getRootValue());
        assertEquals("_id", sku.acceptVisitor(DocumentNode::getName));
        // nodes linked by the parent constructors alone reach their topmost ancestor too
        DocumentNode top = leaf("top", null);
        // getRootNode follows parent links set by the constructors, so no root document is needed.
        assertSame(top, new DocumentNode(new DocumentNode(top, "mid", FieldType.UNKNOWN), "low", FieldType.UNKNOWN).getRootNode());
    }

    @Test
    public void resolvesDottedPathsSkippingDollarSteps() {
        RootDocument doc = sample();
        assertEquals("Oslo", doc.resolveDottedValue("$.address.city"));
        // Steps named "$" are skipped wherever they appear, at the start or in the middle.
        assertEquals(2, doc.resolveDottedValue("items.0.$.qty"));
        // An empty step list resolves to the node itself.
        assertSame(doc, doc.resolvePath(new ArrayList<>()));
        // An index past the array's end, a step into a leaf, and a null path all give null.
        assertNull(doc.resolveDottedPath("items.1.sku"));
        assertNull(doc.resolveDottedPath("name.first"));
        assertNull(doc.resolveDottedValue(null));
        // key nodes from another tree resolve by name and type
        RootDocument copy = doc.copyDocument();
        List key = copy.resolveDottedPath("items.0.qty").getPathNodes();
        assertSame(doc.resolveDottedPath("items.0.qty"), doc.getNodeAt(key, 0));
        // The end index is exclusive: steps 0 and 1 (items, 0) lead to the element, not to qty.
        assertSame(doc.resolveDottedPath("items.0"), doc.getNodeInRange(key, 0, 2));
        ((DocumentNode) key.get(1)).setFieldType(FieldType.ARRAY);
        // Changing one step's type to ARRAY stops the match, so the type counts as much as the
        // name.
        assertNull(doc.getNodeAt(key, 0));
    }

    @Test
    public void flatteningHonoursLeafsOnlyAndLeavesOutArrayElements() {
        RootDocument doc = sample();
        // Leaves here include the empty object extra; the containers address and items and the
        // array element 0 are left out, but the element's own fields are kept.
        assertEquals(Arrays.asList("_id", "name", "city", "zip", "extra", "sku", "qty"),
                names(doc.flattenFields(true)));
        // Without leafsOnly the containers appear in tree order, yet the element 0 is still left
        // out.
        assertEquals(Arrays.asList("_id", "name", "address", "city", "zip", "extra", "items", "sku", "qty"),
                names(doc.flattenFields(false)));
        // Flattening stops at arrays: items is listed but its contents are not.
        assertEquals(Arrays.asList("_id", "name", "address", "city", "zip", "extra", "items"),
                names(doc.flattenNonArrayFields(false)));
        // an empty object is a field but not a leaf
        assertEquals(Arrays.asList("_id", "name", "city", "zip", "sku", "qty"), names(doc.getLeaves()));
        // The count includes the root and the array element: root, _id, name, address, city, zip,
        // extra, items, 0, sku and qty make 11.
        assertEquals(11, doc.getAllNodes().size());
    }

    @Test
    public void fieldsByPathGroupObjectsUnderTheirParentPath() {
        RootDocument doc = sample();
        // Keys are parent paths; with leafsOnly only the empty object extra is listed, under
        // "address", and the top level maps to an empty list.
        Map<String, List<DocumentNode>> leafs = doc.collectFieldsByPath(true);
        assertEquals(Arrays.asList(), names(leafs.get("")));
        assertEquals(Arrays.asList("extra"), names(leafs.get("address")));
        Map<String, List<DocumentNode>> all = doc.collectFieldsByPath(false);
        // Arrays have a key of their own but are not listed as objects: items is missing under ""
        // and has an empty list.
        assertEquals(Arrays.asList("address"), names(all.get("")));
        assertEquals(Arrays.asList(), names(all.get("items")));

        // an object typed ARRAY: its object elements are left out of the list and the path
        RootDocument listDoc = new RootDocument("d", "_id");
        // An object node typed ARRAY, with no parent; it is attached by the appendChild below.
        ObjectNode list = new ObjectNode(null, "list", FieldType.ARRAY);
        listDoc.appendChild(list);
        ObjectNode element = new ObjectNode("0");
        list.appendChild(element);
        element.appendChild(new ObjectNode("inner"));
        Map<String, List<DocumentNode>> byPath = listDoc.collectFieldsByPath(false);
        assertEquals(Arrays.asList("list"), names(byPath.get("")));
        assertEquals(Arrays.asList("inner"), names(byPath.get("list")));
        // The element's step disappears from the path, so there are only the keys "" and "list".
        assertEquals(2, byPath.size());
        // The ARRAY type is enough to stop flattening at this node.
        assertEquals(Arrays.asList("list"), names(listDoc.flattenNonArrayFields(false)));

        // getFieldsOfType also returns nested objects and the array element, in tree order.
        assertEquals(Arrays.asList("address", "extra", "0"), names(doc.getFieldsOfType(FieldType.OBJECT)));
        assertEquals(Arrays.asList("address"), names(doc.collectFieldsOfType(FieldType.OBJECT, false)));

        // an object inside an array element is grouped under the array's path
        ((ObjectNode) doc.resolveDottedPath("items.0")).appendChild(new ObjectNode("dims"));
        Map<String, List<DocumentNode>> withDims = doc.collectFieldsByPath(false);
        assertEquals(Arrays.asList("dims"), names(withDims.get("items")));
    }

    @Test
    public void sameStructureComparesByNameAndLeafValue() {
        RootDocument doc = sample();
        assertTrue(doc.isSameStructure(sample()));
        RootDocument reordered = sample();
        DocumentNode name = reordered.getChild("name");
        reordered.removeChild(name);
        reordered.appendChild(name);
        // The order of children does not matter; a moved child still matches by name.
        assertTrue(doc.isSameStructure(reordered));
        RootDocument changed = sample();
        changed.resolveDottedPath("items.0.qty").setValue(3);
        // A differing leaf value, a leaf in place of an object, and a null document all count as
        // different.
        assertFalse(doc.isSameStructure(changed));
        RootDocument leafForObject = sample();
        leafForObject.replaceChild(leafForObject.getChild("address"), leaf("address", "Oslo"));
        assertFalse(doc.isSameStructure(leafForObject));
        assertFalse(doc.isSameStructure(null));
    }

    @Test
    public void copiesAreDetachedFromTheSource() {
        RootDocument doc = sample();
        doc.setLevel(3);
        RootDocument copy = doc.copyDocument();
        assertTrue(doc.isSameStructure(copy));
        assertEquals("_id", copy.getKeyName());
        // The copy starts at level 0 and marked as changed, whatever the source's level.
        assertEquals(0, copy.getLevel());
        assertTrue(copy.isChanged());
        // Parent links in the copy point into the copy, so the edits below stay out of the source.
        assertSame(copy, copy.getChild("items").getParent());
        copy.resolveDottedPath("address.city").setValue("Bergen");
        ((ArrayNode) copy.getChild("items")).addChild(leaf("1", "y"));
        assertEquals("Oslo", doc.resolveDottedValue("address.city"));
        assertNull(doc.resolveDottedPath("items.1"));

        DocumentNode typed = new DocumentNode("n", FieldType.DOCUMENT, new ArrayList<>());
        // A shallow copy keeps the very same value object.
        assertSame(typed.getValue(), typed.copyShallow().getValue());
        DocumentNode fromMap = DocumentNode.fromMap(typed.toMap());
        assertEquals(FieldType.DOCUMENT, fromMap.getFieldType());
        assertEquals("n", fromMap.getName());
        // A node rebuilt from its map keeps its name and type but has no parent.
        assertNull(fromMap.getParent());
    }

    @Test
    public void attributesAreFoundInAncestorsAndComputedOnce() {
        RootDocument doc = sample();
        DocumentNode sku = doc.resolveDottedPath("items.0.sku");
        doc.setAttribute(String.class, "root");
        assertEquals("root", sku.findAttributeInAncestors(String.class).get());
        doc.getChild("items").setAttribute(String.class, "items");
        // The nearest ancestor holding an attribute of that class wins over the root.
        assertEquals("items", sku.findAttributeInAncestors(String.class).get());
        // findAttribute looks at the node itself only, not its ancestors.
        assertFalse(sku.findAttribute(String.class).isPresent());

        AtomicInteger runs = new AtomicInteger();
        assertEquals(1, sku.computeAttribute(Integer.class, runs::incrementAndGet));
        // The first result is cached, so the supplier runs once and both calls return 1.
        assertEquals(1, sku.computeAttribute(Integer.class, runs::incrementAndGet));
        assertNull(sku.computeAttribute(Long.class, () -> null));
        // A null result is not stored, so a later call would run the supplier again.
        assertFalse(sku.findAttribute(Long.class).isPresent());
    }

    @Test
    public void sortingKeepsTheKeyFirstOnlyWhenItIsFirst() {
        RootDocument doc = new RootDocument("d", "id");
        for (String name : new String[] {"id", "c", "a"}) doc.appendChild(leaf(name, null));
        // The key field stays first because it was appended first; the others follow in name
        // order.
        assertEquals(Arrays.asList("id", "a", "c"), names(Arrays.asList(doc.getSortedChildren())));
        assertSame(doc.getChild("c"), doc.getNextSortedChild(doc.getChild("a")));

        RootDocument late = new RootDocument("d", "id");
        for (String name : new String[] {"c", "id", "a"}) late.appendChild(leaf(name, null));
        // Appended after another child, the key field is sorted by name with the rest.
        assertEquals(Arrays.asList("a", "c", "id"), names(Arrays.asList(late.getSortedChildren())));
        // an append clears the cached order
        late.appendChild(leaf("b", null));
        assertEquals(Arrays.asList("a", "b", "c", "id"), names(Arrays.asList(late.getSortedChildren())));
    }

    @Test
    public void nextChildFallsBackAtTheEnds() {
        ObjectNode node = new ObjectNode("o");
        // With no children the node returns itself.
        assertSame(node, node.getNextChild(leaf("x", null)));
        for (String name : new String[] {"a", "b", "c"}) node.appendChild(leaf(name, null));
        assertSame(node.getChild("b"), node.getNextChild(node.getChild("a")));
        // For the last child the previous one is returned, as there is no next.
        assertSame(node.getChild("b"), node.getNextChild(node.getChild("c")));
        // A node that is not one of the children, even with a matching name, gives the last child.
        assertSame(node.getChild("c"), node.getNextChild(leaf("a", null)));
    }

    @Test
    public void expiringDocumentSharesTheSourceAndAges() throws Exception {
        RootDocument doc = sample();
        ExpiringDocument expiring = new ExpiringDocument(doc);
        // The wrapper shares the source's children and reports the source as its root.
        assertSame(doc.getChild("name"), expiring.getChild("name"));
        assertSame(doc, expiring.getRoot());
        assertTrue(expiring.isChanged());
        assertFalse(expiring.isOlderThan(60000));
        Thread.sleep(5);
        // Age is measured in milliseconds from construction; after a 5 ms sleep it counts as older
        // than 5.
        assertTrue(expiring.isOlderThan(5));
    }
}
