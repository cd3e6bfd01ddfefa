/*
 * Interned, immutable path through nested document fields, stored as a parent-linked chain. The
 * root carries only a field type, and each child carries a name and an optional type. Every
 * instance comes from getOrCreate, which probes a size-bounded, time-expiring Guava cache with a
 * per-thread reusable key and stores a new instance only on a miss. Equal paths therefore usually
 * share one object, but can differ after expiry. The hash, size and root are fixed at
 * construction, and the string and without-types forms are cached per instance on first use.
 */
package app.utils.docsview;

import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.Weigher;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.utils.document.FieldType;
import t3.utils.Xml;

public class ViewLevelPath {

    /**
     * Each entry weighs its name length plus 20, capped at 64,000,000 in total. Entries also
     * expire ten minutes after being written, after which an equal path is built anew, so identity
     * comparison between paths is not reliable.
     */
    private final static Cache pathCache = CacheBuilder.newBuilder()
            .maximumWeight(64000000)
            .weigher((Weigher<ViewLevelPath, ViewLevelPath>) (key, value) -> {
                return (key.name == null ? 0 : key.name.length()) + 20;
            })
            .expireAfterWrite(10, TimeUnit.MINUTES).build();

    /**
     * Per-thread scratch instance that getOrCreate re-initialises as a cache lookup key, avoiding
     * an allocation on every hit. It must never be stored in the cache, because the next call
     * overwrites it.
     */
    private static final ThreadLocal<ViewLevelPath> reusableInstance = new ThreadLocal<>();

    /**
     * Declared after pathCache and reusableInstance because static fields initialise in textual
     * order and getOrCreate needs both.
     */
    public static final ViewLevelPath ROOT = ViewLevelPath.getOrCreate(null, null, FieldType.UNKNOWN);

    public static final ViewLevelPath ID = ViewLevelPath.fromName("_id", null);

    public static final ViewLevelPath DOCUMENT_ID = ViewLevelPath.fromName("{Document id}", null);

    /**
     * Parent element. If null, then this is root element.
     */
    private ViewLevelPath parent;

    /**
     * Cached path size
     */
    private int size;

    /**
     * Root element of the path
     */
    private ViewLevelPath rootElement;

    /**
     * Element name. Null in case of empty path.
     */
    private String name;

    /**
     * Element type
     */
    private FieldType type;

    /**
     * Cached hash code
     */
    private int hash;

    /**
     * Cache for toPathString() with a base path
     */
    private Map stringCache;

    /**
     * Cache for toPathString() without a base path
     */
    private String cachedRootString;

    /**
     * Cached copy of this path without types
     */
    private ViewLevelPath withoutTypesCache;

    private ViewLevelPath(ViewLevelPath parent, String name, FieldType type) {
        this.init(parent, name, type);
    }

    private void init(ViewLevelPath parent, String name, FieldType type) {
        // A child inherits its parent's root, has a size of parent size plus 1 and a hash
        // combining the parent hash with its name and type. A root must have a type and no name,
        // with size 0 and itself as root.
        if (parent != null) {
            Preconditions.checkNotNull(name);
            this.size = parent.size + 1;
            this.rootElement = parent.rootElement;
            this.hash = Objects.hash(parent.hash, name, type);
        } else {
            Preconditions.checkNotNull(type);
            if (name != null) {
                throw new IllegalArgumentException("Element name can not be specified for the root element.");
            }
            this.size = 0;
            this.rootElement = this;
            this.hash = Objects.hash(type);
        }
        this.name = name;
        this.type = type;
        this.parent = parent;
    }

    private static ViewLevelPath getOrCreate(ViewLevelPath parent, String name, FieldType type) {
        ViewLevelPath reusable = reusableInstance.get();
        if (reusable == null) {
            reusable = new ViewLevelPath(parent, name, type);
            reusableInstance.set(reusable);
        } else {
            reusable.init(parent, name, type);
        }
        // The lookup uses the scratch key's hash and equals; on a miss a separate instance is
        // built and cached, so the scratch object stays free for reuse.
        ViewLevelPath cached = (ViewLevelPath) pathCache.getIfPresent(reusable);
        if (cached != null) {
            return cached;
        }
        ViewLevelPath newInstance = new ViewLevelPath(parent, name, type);
        pathCache.put(newInstance, newInstance);
        return newInstance;
    }

    public static ViewLevelPath ofType(FieldType type) {
        return ViewLevelPath.getOrCreate(null, null, type);
    }

    public static ViewLevelPath empty() {
        return ROOT;
    }

    public static ViewLevelPath child(ViewLevelPath path, String name) {
        return childOf(path, name, null);
    }

    public static ViewLevelPath childOf(ViewLevelPath path, String name, FieldType type) {
        return ViewLevelPath.getOrCreate(path, name, type);
    }

    public static ViewLevelPath getParentOf(ViewLevelPath path) {
        return path.parent;
    }

    /**
     * Appends the named elements of other, with their own types, to path; the root type of other
     * is dropped. Example: a.b concatenated with c.d gives a.b.c.d, rooted like a.b.
     */
    public static ViewLevelPath concat(ViewLevelPath path, ViewLevelPath other) {
        ViewLevelPath concatenated = path;
        for (PathElement pathElement : other.getElements()) {
            concatenated = ViewLevelPath.getOrCreate(concatenated, pathElement.name, pathElement.type);
        }
        return concatenated;
    }

    public static ViewLevelPath subPathFrom(ViewLevelPath path, int offset) {

        // A negative offset returns the path unchanged; an offset at or beyond the size returns
        // ROOT.
        if (offset < 0) {
            return path;
        }

        List<PathElement> elements = path.getElements();

        // Rebuilt from ROOT, so the result's root type is UNKNOWN whatever the source root was.
        // Example: a.b.c with offset 1 gives b.c.
        ViewLevelPath subPath = ViewLevelPath.empty();
        for (int i = offset; i < elements.size(); i++) {
            subPath = ViewLevelPath.getOrCreate(subPath, elements.get(i).name, elements.get(i).type);
        }
        return subPath;
    }

    @Override
    public String toString() {
        return "{" + toPathString(null) + "}";
    }

    /**
     * Joins element names with dots, skipping each element whose name equals the base element at
     * the same index. Example: with this a.b.c and base a.x, index 0 matches and is skipped, b
     * differs, and c has no counterpart, giving b.c. The comparison is positional, so a.b.c
     * against x.b gives a.c.
     */
    public String toPathString(ViewLevelPath base) {
        if (base == null) {
            if (cachedRootString != null) {
                return cachedRootString;
            }
        } else {
            // The per-base map is created on first use and each result is stored under its base,
            // so later calls with the same base skip the walk.
            if (stringCache == null) {
                stringCache = new ConcurrentHashMap<>();
            }
            String result = (String) stringCache.get(base);
            if (result != null) {
                return result;
            }
        }

        final StringBuilder pathString = new StringBuilder();
        final List<PathElement> thisElements = this.getElements();
        final List<PathElement> baseElements = base != null ? base.getElements() : null;
        for (int i = 0; i < thisElements.size(); i++) {
            if (baseElements != null && baseElements.size() > i) {
                if (Objects.equals(thisElements.get(i).name, baseElements.get(i).name)) {
                    continue;
                }
            }

            if (pathString.length() > 0) {
                pathString.append(".");
            }
            pathString.append(thisElements.get(i).name);
        }
        String result = pathString.toString();
        if (base == null) {
            cachedRootString = result;
        } else {
            stringCache.put(base, result);
        }
        return result;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public FieldType getRootType() {
        return rootElement.type;
    }

    public FieldType getType() {
        return type == null ? getRootType() : type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ViewLevelPath getParentPath() {
        return hasParent() ? getParentOf(this) : null;
    }

    public int size() {
        return size;
    }

    public static ViewLevelPath fromName(String name, FieldType type) {
        return ViewLevelPath.childOf(ViewLevelPath.empty(), name, type);
    }

    /**
     * Keeps the name and parent and replaces only the last element's type; on a root it returns
     * the root of that type.
     */
    public ViewLevelPath withType(FieldType type) {
        if (hasParent()) {
            return ViewLevelPath.childOf(getParentPath(), getName(), type);
        }
        return ViewLevelPath.ofType(type);
    }

    public static ViewLevelPath getIdPath() {
        return ID;
    }

    public ViewLevelPath withoutTypes() {
        if (withoutTypesCache != null) {
            return withoutTypesCache;
        }
        // Starts from ROOT and drops every element type, so the cached result also has root type
        // UNKNOWN.
        ViewLevelPath withoutTypes = ViewLevelPath.empty();
        for (PathElement pathElement : getElements()) {
            withoutTypes = ViewLevelPath.getOrCreate(withoutTypes, pathElement.name, null);
        }
        withoutTypesCache = withoutTypes;
        return withoutTypesCache;
    }

    /**
     * Peek from end of path
     */
    public PathElement getElement(int pos) {
        // The index is clamped to [0, size-1] and then walked from this element towards the root,
        // so the call returns the element pos places from the start. Example: with size 3 and pos
        // 0, the index is 2, which getElementAt resolves to the first element. A pos at or beyond
        // the size yields this last element, and on a root the call yields the root's null-named
        // entry.
        return getElementAt(Math.max(0, Math.min(size() - 1, size() - pos - 1)));
    }

    private PathElement getElementAt(int pos) {
        if (pos == 0) {
            return new PathElement(this.name, this.type);
        } else {
            return parent.getElementAt(pos - 1);
        }
    }

    public List<PathElement> getElements() {
        List<PathElement> elements = new ArrayList<>();
        ViewLevelPath current = this;
        // The root is excluded. Elements are collected leaf first and reversed, so index 0 is the
        // element next to the root, and each call returns a new list.
        while (current.parent != null) {
            elements.add(new PathElement(current.name, current.type));
            current = current.parent;
        }
        Collections.reverse(elements);
        return elements;
    }

    /**
     * Like equals, but compares names only, ignoring element types and the root type.
     */
    public boolean sameNames(ViewLevelPath obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ViewLevelPath that = obj;
        if (this.size != that.size) {
            return false;
        }
        ViewLevelPath current = this;
        ViewLevelPath currentThat = that;
        while (current.parent != null) {
            if (!Objects.equals(current.name, currentThat.name)) {
                return false;
            }
            current = current.parent;
            currentThat = currentThat.parent;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ViewLevelPath that = (ViewLevelPath) obj;
        // Cheap rejections come first (hash, root type, size), then an element-wise walk of names
        // and types rules out hash collisions.
        if (this.hash != that.hash) {
            return false;
        }
        if (rootElement.type != that.rootElement.type) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        ViewLevelPath current = this;
        ViewLevelPath currentThat = that;
        while (current.parent != null) {
            if (!(Objects.equals(current.name, currentThat.name) && Objects.equals(current.type, currentThat.type))) {
                return false;
            }
            current = current.parent;
            currentThat = currentThat.parent;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    public static ViewLevelPath getDocumentIdPath() {
        return DOCUMENT_ID;
    }

    /**
     * True when other is this path or one of its ancestors, matching names and types; a shorter
     * other is compared with this path's ancestor of equal size. Example: a.b.c contains a.b but
     * not a.x. Root types are not compared.
     */
    public boolean contains(ViewLevelPath other) {
        if (other.size() > this.size()) {
            return false;
        }
        if (other.size() < this.size()) {
            return parent.contains(other);
        }
        if (isEmpty()) {
            return true;
        }
        return Objects.equals(name, other.name) && Objects.equals(type, other.type) && parent.contains(other.parent);
    }

    public boolean isEmpty() {
        return !hasParent();
    }


    public static void registerConverters(XStream serializer) {
        serializer.registerConverter(new ViewLevelPathConverter());
        serializer.aliasType("ViewLevelPath", ViewLevelPath.class);
    }

    public static ViewLevelPath fromXml(String xml) {
        return (ViewLevelPath) Xml.serializer().fromXML(xml);
    }

    public String toXml() {
        return Xml.serializer().toXML(this);
    }
}
