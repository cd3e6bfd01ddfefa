/*
 * Models one node of a document tree: a name, a FieldType and a value, plus a parent link, an
 * optional RootDocument, a lazily created attribute cache keyed by class, and flags and a
 * DiffStatus used while comparing documents. Upward methods walk parent links and stop before any
 * RootDocument. Downward lookups step into ObjectNode children by name and ArrayNode elements
 * through findElement. A plain node reports no children and zero length. Text search serializes
 * the node with DocumentSerializer and applies a TextMatchOperation or a regular expression to
 * that text.
 */
package app.utils.document;

import com.google.common.collect.Lists;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.util.Pair;
import org.pmw.tinylog.Logger;

import t3.utils.DocumentVisitor;
import t3.utils.PatternMatcher;
import t3.utils.sync.DocumentSyncHandler;
import t3.utils.serialization.DocumentSerializer;

/*
 * registerConverters(XStream) names the fields below, so a field renamed here must be renamed there
 * too.
 */
@SuppressWarnings("unchecked")
public class DocumentNode {

	/** Path step that is skipped when resolving a path */
	public static final String SKIPPED_PATH_STEP = "$";

	/** Attributes keyed by class */
	@SuppressWarnings("rawtypes")
	private Map attributes = null;
	protected FieldType type;
	protected String name;
	/**
	 * May hold any object; valueEquals and isEmpty give Pattern, byte[], String, Object[] and
	 * Collection values special handling.
	 */
	protected Object value;
	/** Root document */
	protected RootDocument root = null;
	/** Parent node */
	protected DocumentNode parent = null;
	/** Marked flag */
	protected boolean marked = false;
	/** Modified flag */
	protected boolean modified = false;
	/** Label */
	protected String label = "";

	/** Child array */
	protected ArrayNode children = null;

	/** Status used by synchronization/diffing */
	private DiffStatus diffStatus = DiffStatus.IDENTICAL;
	/** Sync handler */
	private DocumentSyncHandler syncHandler;
	/** Flagged flag */
	private boolean flagged;
	/** Owner node */
	private DocumentNode owner;


	/**
	 * Keeps only type description, name and value, in that key order; parent, root, flags and
	 * attributes are dropped. fromMap reads the same three keys.
	 */
	public Map toMap() {
		Map map = new LinkedHashMap();
		map.put("type", type.getDescription());
		map.put("name", name);
		map.put("value", value);
		return map;
	}
	/**
	 * A non-String "type" or "name" entry throws ClassCastException. The new node has no parent or
	 * root.
	 */
	public static DocumentNode fromMap(Map map) {
		FieldType type = FieldType.fromString((String)map.get("type"));
		String name = (String)map.get("name");
		Object value = map.get("value");
		return new DocumentNode(name, type, value);
	}

	public DocumentNode(String name, FieldType type) {
		this.name = name;
		this.type = type;
	}

	public DocumentNode(String name, FieldType type, Object value) {
		this(name, type);
		this.value = value;
	}

	/**
	 * Only assigns the parent field; the node is not added to the parent's child list here.
	 */
	public DocumentNode(DocumentNode parent, String name, FieldType type) {
		this.parent = parent;
		this.name = name;
		this.type = type;
	}

	public DocumentNode(DocumentNode parent, String name, FieldType type, Object value) {
		this.parent = parent;
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public void setParent(DocumentNode parent) {
		this.parent = parent;
	}


	/**
	 * Empty until setAttribute or computeAttribute first creates the map.
	 */
	public Optional findAttribute(Class klass) {
		return Optional.ofNullable(attributes != null ? attributes.get(klass) : null);
	}

	/**
	 * Checks this node first, then each ancestor, so the nearest holder of the class wins.
	 */
	public Optional findAttributeInAncestors(Class klass) {
		DocumentNode node = this;
		while (node != null) {
			Optional attribute = node.findAttribute(klass);
			if(attribute.isPresent()) {
				return attribute;
			}
			node = node.getParent();
		}

		return Optional.empty();
	}

	/**
	 * Runs the supplier at most once per class while a value is stored; a supplier returning null
	 * stores nothing and returns null, so it runs again next time.
	 */
	public Object computeAttribute(Class klass, Supplier computation) {
		ensureAttributes();
		return attributes.computeIfAbsent(klass, key -> computation.get());
	}

	/**
	 * The backing ConcurrentHashMap rejects nulls, so a null attribute throws
	 * NullPointerException.
	 */
	public void setAttribute(Class klass, Object attribute) {
		ensureAttributes();
		attributes.put(klass, attribute);
	}

	/**
	 * Synchronized so two threads racing here cannot each create a map and lose the other's
	 * entries.
	 */
	private synchronized void ensureAttributes() {
		if(attributes == null) attributes = new ConcurrentHashMap<>();
	}


	public FieldType getFieldType() { return type; }
	public void setFieldType(FieldType type) { this.type = type; }

	public Object getValue() { return value; }
	public Object visit(DocumentVisitor visitor) {
		return visitor.visit(this);
	}
	public void setValue(Object value) { this.value = value; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public DocumentNode getParent() { return parent; }

	/** Walks up to the topmost node */
	public DocumentNode getRootNode() {
		// Follows parent links, unlike getRoot, which returns the root field. A node without a
		// parent returns itself.
		DocumentNode node = this;
		while (node != null && node.getParent() != null) {
			node = node.getParent();
		}
		return node;
	}

	public boolean isCollection() { return false; }

	/** Makes the assumption that the tree is not broken */
	public boolean hasAncestor(DocumentNode ancestor) {
		DocumentNode node = this.parent;
		while (node != null) {
			if (node == ancestor) return true;
			node = node.parent;
		}
		return false;
	}

	public int getLength() { return 0; }
	public DocumentNode getChild(String string) { return null; }

	/**
	 * Needs a non-null parent. Compares by identity, so only this exact node is excluded.
	 */
	public Collection getSiblings() {
		Collection siblings = new ArrayList<>();
		for (Object sibling : parent.getChildList()) {
			if (sibling instanceof DocumentNode && sibling != this) siblings.add((DocumentNode)sibling);
		}
		return siblings;
	}

	public boolean isMarked() { return marked; }
	public void setMarked(boolean marked) { this.marked = marked; }

	public boolean isModified() { return modified; }
	public void setModified(boolean modified) { this.modified = modified; }

	public String getLabel() { return this.label; }
	public void setLabel(String label) { this.label = label; }

	public RootDocument getRoot() { return this.root; }
	public Object getRootValue() {
		if (root != null) return root.getKeyValue();
		return null;
	}

	public Object getRootName() {
		return root != null ? root.getKeyName() : null;
	}

	/**
	 * Delegates to the root's evaluateKey, not to visitor.visit; without a root it returns null.
	 */
	public Object acceptVisitor(DocumentVisitor visitor) {
		return root != null ? root.evaluateKey(visitor) : null;
	}

	/**
	 * Builds names from this node upward, omitting any RootDocument: "city" under "address" under
	 * a RootDocument gives "address.city". A null name throws NullPointerException in the
	 * StringBuilder constructor.
	 */
	public String getPath() {
		StringBuilder path = new StringBuilder(this.name);
		DocumentNode parent = this.parent;
		while (parent != null && !(parent instanceof RootDocument)) {
			path.insert(0, '.');
			path.insert(0, parent.name);
			parent = parent.parent;
		}
		return path.toString();
	}

	/**
	 * Same steps as getPath, as a list; the last element is this node's name.
	 */
	public List getPathNames() {
		List elements = new ArrayList<>();
		elements.add(this.name);
		DocumentNode parent = this.parent;
		while (parent != null && !(parent instanceof RootDocument)) {
			elements.add(0, parent.name);
			parent = parent.parent;
		}
		return elements;
	}

	/**
	 * Same walk as getPathNames but collects the nodes, ending with this node.
	 */
	public List<DocumentNode> getPathNodes() {
		List elements = new ArrayList<>();
		elements.add(this);
		DocumentNode node = this.parent;
		while (node != null && !(node instanceof RootDocument)) {
			elements.add(0, node);
			node = node.parent;
		}
		return elements;
	}

	public boolean isInDocument() {
		return parent != null && parent.getFieldType() == FieldType.DOCUMENT;
	}

	/**
	 * True only when the dotted path equals the root's key name; false with no root.
	 */
	public boolean isRootPath() {
		String path = getPath();
		if (getRoot() == null) return false;
		String rootName = getRoot().getKeyName();
		return path.equals(rootName);
	}

	public boolean isInArray() {
		return parent != null && parent.getFieldType() == FieldType.ARRAY;
	}

	public ArrayNode getChildren() { return children; }

	public DiffStatus getDiffStatus() { return diffStatus; }
	public void setDiffStatus(DiffStatus diffStatus) { this.diffStatus = diffStatus; }

	public DocumentSyncHandler getSyncHandler() {
		return syncHandler;
	}

	public void setSyncHandler(DocumentSyncHandler syncHandler) {
		this.syncHandler = syncHandler;
	}

	/**
	 * Assigns the same field as setDiffStatus.
	 */
	public void setDiffStatusAlt(DiffStatus status) {
		diffStatus = status;
	}

	public DocumentNode getOwner() {
		return owner;
	}

	public void setOwner(DocumentNode owner) {
		this.owner = owner;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	/** Follows the given key nodes from index i to the end, matching names and field types;
	 *  returns null when a step can't be resolved */
	public DocumentNode getNodeAt(List key, int i) {
		return getNodeInRange(key, i, key.size());
	}

	/**
	 * A null key returns this node, and so does a range where min is at least the capped max. Each
	 * key element must be a DocumentNode. A step needs both a matching name and an equal
	 * FieldType. Example: key [a:OBJECT, b:STRING] takes child "a", checks it is OBJECT, then
	 * takes "b" and checks STRING. A scalar reached before the last step gives null.
	 */
	public DocumentNode getNodeInRange(List key, int min, int max) {
		if (key == null) return this;
		int i = min;
		int n = Math.min(key.size(), max);
		DocumentNode node = this;
		while (i < n) {
			DocumentNode keyNode = (DocumentNode) key.get(i);
			if (node instanceof ObjectNode) {
				node = node.getChild(keyNode.name);
			} else if (node instanceof ArrayNode) {
				node = ((ArrayNode)node).findElement(keyNode.name);
			} else {
				node = null;
			}
			if (node == null || node.getFieldType() != keyNode.type){
				return null;
			}
			i ++;
		}
		return node;
	}

	/** Resolves a path given as a list of names; "$" steps are skipped.
	 *  Returns null if a step can't be resolved. */
	public DocumentNode resolvePath(List splitStringKey) {
		// Unlike getNodeInRange, only names are matched, never field types. Example: ["$",
		// "items", "x"] skips "$", takes child "items", then asks it for element "x". A list of
		// only "$" returns this node. A null element throws NullPointerException.
		if(splitStringKey.isEmpty()) return this;

		DocumentNode currentNode = this;
		for(int i = 0; i < splitStringKey.size(); ++i) {
			String currentName = (String) splitStringKey.get(i);
			if(currentName.equals(SKIPPED_PATH_STEP)) continue;
			if(currentNode instanceof ObjectNode objectNode) {
				currentNode = objectNode.getChild(currentName);
			} else if(currentNode instanceof ArrayNode arrayNode) {
				currentNode = arrayNode.findElement(currentName);
			} else currentNode = null;
			if(currentNode == null) { return null; }
		}
		return currentNode;
	}

	/** Resolves a dot-separated path, see {@link #resolvePath} **/
	public DocumentNode resolveDottedPath(String dottedPath) {
		if(dottedPath == null) return null;
		// split drops trailing empty strings, so "a.b." resolves like "a.b".
		List key = Arrays.asList(dottedPath.split("\\."));
		return resolvePath(key);
	}

	/**
	 * Returns null both when the path does not resolve and when the node's value is null.
	 */
	public Object resolveDottedValue(String dottedPath) {
		if(dottedPath == null) return null;
		List key = Arrays.asList(dottedPath.split("\\."));
		DocumentNode resolvedNode = this.resolvePath(key);
		return resolvedNode == null ? null : resolvedNode.getValue();
	}

	/** Returns the topmost ancestor sharing this node's one-side-only status.
	 * Returns null if this isn't marked one side */
	public DocumentNode getOneSideOnlyAncestor() {
		// Climbs while the parent has an equal status. Example: a SOURCE_ONLY_SOURCE_SIDE leaf
		// whose parent has the same status and whose grandparent is DIFFERING returns the parent.
		if(diffStatus == null) return null;
		if(!DiffStatus.ONE_SIDE_ONLY.contains(diffStatus)) return null;
		DocumentNode node = this;
		while(node.parent != null) {
			if (diffStatus.equals(node.parent.diffStatus)) {
				node = node.parent;
			} else break;
		}
		return node;
	}

	/** Uses the value field of the DocumentNode instances to test equality. */
	public boolean valueEquals(DocumentNode other) {
		// Pattern does not override equals, so flags and source text are compared instead. Arrays
		// compare by identity, so byte[] uses Arrays.equals. Other values use Objects.equals,
		// where two nulls are equal.
		if(other == null) return false;
		if(this.value instanceof Pattern) {
			if (!(other.value instanceof Pattern)) return false;
			return ((Pattern)this.value).flags() == ((Pattern)other.value).flags() &&
				((Pattern)this.value).pattern().equals(((Pattern)other.value).pattern());
		} else if(this.value instanceof byte[]) {
			if(!(other.value instanceof byte[])) return false;
			return Arrays.equals((byte[]) this.value, (byte[]) other.value);
		} else {
			return Objects.equals(this.value, other.value);
		}
	}

	@SuppressWarnings("rawtypes")
	public boolean isEmpty() {
		// Primitive arrays are not Object[], so an empty byte[] counts as not empty.
		if(this.value == null) return true;
		if(this.value instanceof String string) return string.isEmpty();
		if(this.value instanceof Object[] arr) return arr.length == 0;
		if(this.value instanceof Collection collection) return collection.isEmpty();
		return false;
	}

	public final boolean isNotEmpty() {
		return !isEmpty();
	}

	@Override
	public String toString() {
		// Returns the text "null" for a null value, never a null reference.
		if (value == null) return "null";
		return value.toString();
	}

	/** Returns the child nodes; a plain node has none */
	public List<DocumentNode> getChildList() { return Lists.newArrayList(); }

	/**
	 * Pre-order, starting with this node itself.
	 */
	public List getAllNodes() {
		return Lists.newArrayList(new NodeTreeTraverser(this).preOrderTraversal(this));
	}

	/** Depth first navigation of tree leaves, with duplicates being possible */
	public List getLeaves() {
		List leaves = new ArrayList<>();
		if(!isScalar()) {
			for (DocumentNode child : getChildList()) {
				leaves.addAll(child.getLeaves());
			}
		} else {
			leaves.add(this);
		}
		return leaves;
	}

	/** True if this node is its own root document */
	public boolean isRootOfPath() { return this.getRoot() == this; }

	/** True for nodes that are neither documents, arrays nor objects */
	public boolean isScalar() {
		// Needs a non-null FieldType, otherwise the first equals call throws NullPointerException.
		return !getFieldType().equals(FieldType.DOCUMENT)
				&& !getFieldType().equals(FieldType.ARRAY)
				&& !getFieldType().equals(FieldType.OBJECT);
	}

	/**
	 * Lowercasing with Locale.ROOT keeps results independent of the default locale, where some
	 * languages change letter case mappings.
	 */
	private String serializeText(boolean matchCase) {
		String serialized = new DocumentSerializer().serialize(this);
		if(!matchCase) serialized = serialized.toLowerCase(Locale.ROOT);
		return serialized;
	}

	/**
	 * When matchCase is false, both the search text and the serialized text are lowercased, so the
	 * operation compares them case-insensitively.
	 */
	public Object matchText(String find, boolean matchCase, TextMatchOperation operation) {
		if(!matchCase) find = find.toLowerCase(Locale.ROOT);
		return operation.apply(find, this.serializeText(matchCase));
	}

	public boolean containsText(String find, boolean matchCase) {
		try {
			// Any exception, from serializing or from the operation, is reported as false.
			return (boolean) matchText(find, matchCase, (text, serialized) -> serialized.contains(text));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A blank search returns an empty list without serializing. The cast expects
	 * PatternMatcher.findMatches to return a List; if it throws, an empty list is returned.
	 */
	public List findMatchingNodes(String find, boolean matchCase) {
		List nodes = new ArrayList<>();
		if (StringUtils.isBlank(find)) {
			return nodes;
		}
		try {
			return (List) matchText(find, matchCase, (text, serialized) -> PatternMatcher.findMatches(serialized, text));
		} catch (Exception e) {
			return nodes;
		}
	}

	/** Returns the start/end positions of regular expression matches in the serialized node */
	public List findMatchPositions(String find, boolean matchCase) {
		List positions = new ArrayList();
		if(StringUtils.isBlank(find)) return positions;

		// UNICODE_CHARACTER_CLASS makes classes such as \w Unicode-aware and, together with
		// CASE_INSENSITIVE, applies Unicode case folding.
		int flags = matchCase ? Pattern.UNICODE_CHARACTER_CLASS
				: (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CHARACTER_CLASS);
		Pattern pattern = Pattern.compile(find, flags);
		DocumentSerializer serializer = new DocumentSerializer();

		try {
			String string = serializer.serialize(this);
			Matcher matcher = pattern.matcher(string);

			while(matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				positions.add(new Pair(start, end));
			}

		} catch (Exception e) {
			return positions;
		}
		return positions;
	}

	/**
	 * Only name, type and the value reference carry over. Parent, root, attributes, label, flags
	 * and diff status take their defaults, such as IDENTICAL and an empty label.
	 */
	public DocumentNode copyShallow() {
		DocumentNode copy = new DocumentNode(this.name, this.type);
		copy.value = this.value;
		return copy;
	}

	/** Registers XStream aliases for this class and its fields */
	public static void registerConverters(XStream stream) {

		stream.alias("t3.utils.document.h", DocumentNode.class);

		try {

			stream.aliasField("bgh", DocumentNode.class, DocumentNode.class.getDeclaredField("SKIPPED_PATH_STEP").getName());
			stream.aliasField("bgi", DocumentNode.class, DocumentNode.class.getDeclaredField("attributes").getName());
			stream.aliasField("bgj", DocumentNode.class, DocumentNode.class.getDeclaredField("root").getName());
			stream.aliasField("bgk", DocumentNode.class, DocumentNode.class.getDeclaredField("parent").getName());
			stream.aliasField("bgl", DocumentNode.class, DocumentNode.class.getDeclaredField("marked").getName());
			stream.aliasField("wB", DocumentNode.class, DocumentNode.class.getDeclaredField("modified").getName());
			stream.aliasField("bgm", DocumentNode.class, DocumentNode.class.getDeclaredField("label").getName());
			stream.aliasField("bgn", DocumentNode.class, DocumentNode.class.getDeclaredField("children").getName());
			stream.aliasField("bgo", DocumentNode.class, DocumentNode.class.getDeclaredField("diffStatus").getName());
			stream.aliasField("bgp", DocumentNode.class, DocumentNode.class.getDeclaredField("syncHandler").getName());
			stream.aliasField("bgq", DocumentNode.class, DocumentNode.class.getDeclaredField("flagged").getName());
			stream.aliasField("bgr", DocumentNode.class, DocumentNode.class.getDeclaredField("owner").getName());

			stream.aliasField("bhj", DocumentNode.class, DocumentNode.class.getDeclaredField("SKIPPED_PATH_STEP").getName());
			stream.aliasField("bhk", DocumentNode.class, DocumentNode.class.getDeclaredField("attributes").getName());
			stream.aliasField("bhl", DocumentNode.class, DocumentNode.class.getDeclaredField("root").getName());
			stream.aliasField("bhm", DocumentNode.class, DocumentNode.class.getDeclaredField("parent").getName());
			stream.aliasField("bhn", DocumentNode.class, DocumentNode.class.getDeclaredField("marked").getName());
			stream.aliasField("wQ", DocumentNode.class, DocumentNode.class.getDeclaredField("modified").getName());
			stream.aliasField("bho", DocumentNode.class, DocumentNode.class.getDeclaredField("label").getName());
			stream.aliasField("bhp", DocumentNode.class, DocumentNode.class.getDeclaredField("children").getName());
			stream.aliasField("bhq", DocumentNode.class, DocumentNode.class.getDeclaredField("diffStatus").getName());
			stream.aliasField("bhr", DocumentNode.class, DocumentNode.class.getDeclaredField("syncHandler").getName());
			stream.aliasField("bhs", DocumentNode.class, DocumentNode.class.getDeclaredField("flagged").getName());
			stream.aliasField("bht", DocumentNode.class, DocumentNode.class.getDeclaredField("owner").getName());

			stream.aliasField("bhL", DocumentNode.class, DocumentNode.class.getDeclaredField("SKIPPED_PATH_STEP").getName());
			stream.aliasField("bhM", DocumentNode.class, DocumentNode.class.getDeclaredField("attributes").getName());
			stream.aliasField("bhN", DocumentNode.class, DocumentNode.class.getDeclaredField("root").getName());
			stream.aliasField("bhO", DocumentNode.class, DocumentNode.class.getDeclaredField("parent").getName());
			stream.aliasField("bhP", DocumentNode.class, DocumentNode.class.getDeclaredField("marked").getName());
			stream.aliasField("wR", DocumentNode.class, DocumentNode.class.getDeclaredField("modified").getName());
			stream.aliasField("bhQ", DocumentNode.class, DocumentNode.class.getDeclaredField("label").getName());
			stream.aliasField("bhR", DocumentNode.class, DocumentNode.class.getDeclaredField("children").getName());
			stream.aliasField("bhS", DocumentNode.class, DocumentNode.class.getDeclaredField("diffStatus").getName());
			stream.aliasField("bhT", DocumentNode.class, DocumentNode.class.getDeclaredField("syncHandler").getName());
			stream.aliasField("bhU", DocumentNode.class, DocumentNode.class.getDeclaredField("flagged").getName());
			stream.aliasField("bhV", DocumentNode.class, DocumentNode.class.getDeclaredField("owner").getName());

		} catch (NoSuchFieldException nsfe) {
			Logger.error(nsfe, "Field not found");
		}
	}
}
