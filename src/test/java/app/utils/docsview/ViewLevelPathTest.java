/*
 * Checks that ViewLevelPath values are shared: building the same names and types twice gives one
 * instance, so assertSame is used where equality alone would pass. The tests also cover prefix
 * containment by name and type, dotted strings relative to a base path, sub-paths and element
 * lookup with out-of-range indexes, removal of types, and XML round trips. The helper path chains
 * child from the empty path, so every path it builds is untyped.
 */
package app.utils.docsview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.utils.document.FieldType;

public class ViewLevelPathTest {
    /**
     * Starts from the shared empty path and adds one untyped step per name, so path("a", "b") must
     * return the same object on each call.
     */
    private static ViewLevelPath path(String... names) {
        ViewLevelPath path = ViewLevelPath.empty();
        for (String name : names) {
            path = ViewLevelPath.child(path, name);
        }
        return path;
    }

    @Test
    public void equalPathsAreOneInstance() {
        assertSame(path("a", "b"), path("a", "b"));
        ViewLevelPath typed = ViewLevelPath.childOf(path("a"), "b", FieldType.ARRAY);
        // The ARRAY type on the last step is part of a path's identity, so a typed path never
        // equals the untyped one with the same names.
        assertNotEquals(path("a", "b"), typed);
        assertSame(typed, ViewLevelPath.childOf(path("a"), "b", FieldType.ARRAY));
        // A path holding only a root type is a separate value from the empty path.
        assertNotEquals(ViewLevelPath.ofType(FieldType.DOCUMENT), ViewLevelPath.empty());
    }

    @Test
    public void containsItsPrefixesByNameAndType() {
        ViewLevelPath abc = path("a", "b", "c");
        assertTrue(abc.contains(path("a", "b")));
        assertTrue(abc.contains(ViewLevelPath.ofType(FieldType.ARRAY)));
        assertFalse(abc.contains(path("a", "x")));
        assertFalse(path("a").contains(abc));
        // A prefix whose step carries the OBJECT type is not found in an untyped path, even though
        // the names match.
        assertFalse(abc.contains(ViewLevelPath.childOf(ViewLevelPath.empty(), "a", FieldType.OBJECT)));
    }

    @Test
    public void pathStringsAndSubPaths() {
        ViewLevelPath abc = path("a", "b", "c");
        assertEquals("a.b.c", abc.toPathString(null));
        assertEquals("c", abc.toPathString(path("a", "b")));
        // When the base is not a prefix, only the leading names that match it are dropped: "a"
        // matches, "x" does not, so "b.c" remains.
        assertEquals("b.c", abc.toPathString(path("a", "x")));
        assertEquals("", ViewLevelPath.empty().toPathString(null));
        assertSame(path("b", "c"), ViewLevelPath.subPathFrom(abc, 1));
        // A start index past the end gives the empty path, a negative one gives the whole path
        // back, and getElement(9) on three elements gives the last one.
        assertSame(ViewLevelPath.empty(), ViewLevelPath.subPathFrom(abc, 5));
        assertSame(abc, ViewLevelPath.subPathFrom(abc, -1));
        assertEquals("a", abc.getElement(0).name);
        assertEquals("c", abc.getElement(9).name);
    }

    @Test
    public void withoutTypesDropsElementAndRootTypes() {
        ViewLevelPath typed = ViewLevelPath.childOf(ViewLevelPath.fromName("a", FieldType.OBJECT), "b", FieldType.ARRAY);
        ViewLevelPath rooted = ViewLevelPath.concat(ViewLevelPath.ofType(FieldType.DOCUMENT), typed);
        assertSame(path("a", "b"), typed.withoutTypes());
        // withoutTypes drops the DOCUMENT root type as well as the step types, giving the shared
        // untyped path.
        assertSame(path("a", "b"), rooted.withoutTypes());
        assertTrue(typed.sameNames(path("a", "b")));
        assertEquals(FieldType.ARRAY, typed.getType());
        // A path built without types reports UNKNOWN.
        assertEquals(FieldType.UNKNOWN, path("a").getType());
    }

    @Test
    public void xmlRoundTripGivesTheSharedInstance() {
        ViewLevelPath typed = ViewLevelPath.childOf(ViewLevelPath.concat(ViewLevelPath.ofType(FieldType.DOCUMENT), path("a")), "b", FieldType.ARRAY);
        // fromXml returns the shared instance, not just an equal copy, including for the empty
        // path.
        assertSame(typed, ViewLevelPath.fromXml(typed.toXml()));
        assertSame(ViewLevelPath.empty(), ViewLevelPath.fromXml(ViewLevelPath.empty().toXml()));
    }
}
