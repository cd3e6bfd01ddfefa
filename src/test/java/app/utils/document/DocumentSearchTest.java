/*
 * Checks text search over the sample document: containsText over names and values of a subtree,
 * and the index lists and regex match ranges found in one node's text. The positions show that a
 * string value is searched in quotes.
 */
package app.utils.document;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.math3.util.Pair;
import org.junit.Test;

public class DocumentSearchTest {

    @Test
    public void findsTextInNamesAndValuesOfTheWholeSubtree() {
        RootDocument doc = DocumentTreeTest.sample();
        // The second argument makes the search case-sensitive; with false, "OSLO" matches the
        // value Oslo.
        assertTrue(doc.containsText("OSLO", false));
        assertFalse(doc.containsText("OSLO", true));
        // The searched text holds each field as "name": "value", so a pattern that spans a name
        // and its value is found.
        assertTrue(doc.containsText("\"sku\": \"x\"", true));
        assertFalse(doc.getChild("address").containsText("Ann", false));
        DocumentNode city = doc.resolveDottedPath("address.city");
        // In the quoted text "Oslo" the quote is at index 0, so with case ignored the two letters
        // o sit at 1 and 4.
        assertEquals(Arrays.asList(1, 4), city.findMatchingNodes("o", false));
        assertEquals(Arrays.asList(), city.findMatchingNodes(" ", false));
    }

    @Test
    public void matchPositionsAreRegexMatchesWithExclusiveEnds() {
        RootDocument doc = DocumentTreeTest.sample();
        DocumentNode city = doc.resolveDottedPath("address.city");
        // Each pair is a start and an exclusive end; case-sensitive "O" matches only index 1, and
        // "[0-9]+" over the quoted "0150" spans 1 to 5.
        assertEquals(Arrays.asList(new Pair<>(1, 2), new Pair<>(4, 5)), city.findMatchPositions("o", false));
        assertEquals(Arrays.asList(new Pair<>(1, 2)), city.findMatchPositions("O", true));
        assertEquals(Arrays.asList(new Pair<>(1, 5)), doc.resolveDottedPath("address.zip").findMatchPositions("[0-9]+", true));
        // An empty pattern yields no matches rather than zero-length ones.
        assertTrue(city.findMatchPositions("", true).isEmpty());
    }

    @Test(expected = PatternSyntaxException.class)
    public void badPatternReachesTheCaller() {
        // An unclosed group is not caught; the PatternSyntaxException reaches the caller.
        DocumentTreeTest.sample().findMatchPositions("(", false);
    }
}
