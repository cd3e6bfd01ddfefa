/*
 * Tests DiffStatus: the colour each kind of difference gets, the source/target swap done by
 * getOtherSideType, and how node statuses are used. getOneSideOnlyAncestor climbs the parent chain
 * while the parents share the node's status. setDiffStatusAlt passes a status down through the
 * tree. The colours come from the SWT display, so a Display must exist before initColours runs.
 */
package app.utils.document;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class DiffStatusTest {

    @Test
    public void coloursFollowTheKindOfDifference() {
        Display display = Display.getDefault();
        // Display.getDefault above creates the display whose system colours initColours reads.
        DiffStatus.initColours();
        assertEquals(display.getSystemColor(SWT.COLOR_GREEN), DiffStatus.SOURCE_ONLY_TARGET_SIDE.getSyncColour());
        assertEquals(display.getSystemColor(SWT.COLOR_RED), DiffStatus.TARGET_ONLY.getSyncColour());
        assertEquals(display.getSystemColor(SWT.COLOR_YELLOW), DiffStatus.DIFFERING_SOURCE_SIDE.getSyncColour());
        // Identical nodes get no colour, so callers must handle null.
        assertNull(DiffStatus.IDENTICAL.getSyncColour());
    }

    @Test
    public void otherSideSwapsOnlyTheSide() {
        for (DiffStatus status : DiffStatus.values()) {
            // Swapping twice gives back the starting status, and a swap changes only the
            // _SOURCE_SIDE or _TARGET_SIDE suffix, leaving the kind of difference as it was.
            assertEquals(status, status.getOtherSideType().getOtherSideType());
            assertEquals(status.name().replaceAll("_(SOURCE|TARGET)_SIDE$", ""),
                    status.getOtherSideType().name().replaceAll("_(SOURCE|TARGET)_SIDE$", ""));
        }
        assertEquals(DiffStatus.TARGET_ONLY_SOURCE_SIDE, DiffStatus.TARGET_ONLY_TARGET_SIDE.getOtherSideType());
        assertNotEquals(DiffStatus.DIFFERING_SOURCE_SIDE, DiffStatus.DIFFERING_SOURCE_SIDE.getOtherSideType());
        // SOURCE_ONLY_SOURCE_SIDE swaps to SOURCE_ONLY_TARGET_SIDE, which belongs to the set;
        // TARGET_ONLY_TARGET_SIDE does not.
        assertTrue(DiffStatus.ONE_SIDE_OTHER_SIDE_ONLY.contains(DiffStatus.SOURCE_ONLY_SOURCE_SIDE.getOtherSideType()));
        assertFalse(DiffStatus.ONE_SIDE_OTHER_SIDE_ONLY.contains(DiffStatus.TARGET_ONLY_TARGET_SIDE));
    }

    @Test
    public void oneSideOnlyAncestorClimbsWhileTheStatusIsShared() {
        RootDocument doc = DocumentTreeTest.sample();
        DocumentNode address = doc.getChild("address");
        DocumentNode city = doc.resolveDottedPath("address.city");
        address.setDiffStatus(DiffStatus.SOURCE_ONLY_SOURCE_SIDE);
        city.setDiffStatus(DiffStatus.SOURCE_ONLY_SOURCE_SIDE);
        // Both nodes hold SOURCE_ONLY_SOURCE_SIDE, so the climb goes up to address.
        assertSame(address, city.getOneSideOnlyAncestor());
        address.setDiffStatus(DiffStatus.SOURCE_ONLY_TARGET_SIDE);
        // Once the parent's status differs, the climb stops at city itself.
        assertSame(city, city.getOneSideOnlyAncestor());
        city.setDiffStatus(DiffStatus.SOURCE_ONLY);
        // SOURCE_ONLY has no side, so no one-side-only ancestor is reported, not even the node
        // itself.
        assertNull(city.getOneSideOnlyAncestor());

        doc.setDiffStatusAlt(DiffStatus.TARGET_ONLY_TARGET_SIDE);
        // The status set on the root reaches a leaf inside an array element.
        assertEquals(DiffStatus.TARGET_ONLY_TARGET_SIDE, doc.resolveDottedPath("items.0.qty").getDiffStatus());
    }
}
