/*
 * Checks that each ArrayDetectionMode reads back from its own serialization string and appears in
 * the help text, numbered from 1.
 */
package app.utils.document;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArrayDetectionModeTest {

    @Test
    public void modesReadBackFromTheirKeysAndHelpText() {
        ArrayDetectionMode[] modes = ArrayDetectionMode.values();
        for (int i = 0; i < modes.length; i++) {
            assertSame(modes[i], ArrayDetectionMode.fromSerializationString(modes[i].getSerializationString()));
            // The help text lists the modes in declaration order as "n. description:", so the i-th
            // mode appears as number i + 1.
            assertTrue(ArrayDetectionMode.getHelpText().contains((i + 1) + ". " + modes[i].getUserFriendlyDescription() + ":"));
        }
        // Parsing ignores surrounding spaces and accepts the mode's key ("Remove"), but returns
        // null for the lower-case constant name and for null.
        assertSame(ArrayDetectionMode.SQUASH, ArrayDetectionMode.fromSerializationString(" SQUASH "));
        assertSame(ArrayDetectionMode.REMOVE_EMPTY, ArrayDetectionMode.fromSerializationString("Remove"));
        assertNull(ArrayDetectionMode.fromSerializationString("remove_empty"));
        assertNull(ArrayDetectionMode.fromSerializationString(null));
    }
}
