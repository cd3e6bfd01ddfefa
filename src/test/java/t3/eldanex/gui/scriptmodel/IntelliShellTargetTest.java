/*
 * Tests IntelliShellTarget's map round trip and equality, and the messages of ValidityState. The
 * map gets an invalidPath entry only after a message is set, and fromMap restores it together with
 * the invalid state. equals and hashCode ignore validity, so an invalid target read back still
 * equals a fresh valid one with the same container.
 */
package t3.eldanex.gui.scriptmodel;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.Optional;

import org.junit.Test;

import t3.utils.export.DocumentObject;

public class IntelliShellTargetTest {
  @Test
  public void invalidPathIsKeptThroughMapAndLeftOutOfEquality() {
    IntelliShellTarget target = new IntelliShellTarget(new DocumentObject("file", "/out/a.txt"));
    assertTrue(target.isPathValid());
    // A valid target writes no invalidPath key, and reading its map back keeps it valid.
    assertFalse(target.toMap().containsKey("invalidPath"));
    assertTrue(IntelliShellTarget.fromMap(target.toMap()).isPathValid());

    target.setInvalidPath("Cannot write /out");
    target.setPathValid(false);
    Map map = target.toMap();
    assertEquals("Cannot write /out", map.get("invalidPath"));
    IntelliShellTarget back = IntelliShellTarget.fromMap(map);
    assertFalse(back.isPathValid());
    assertEquals("Cannot write /out", back.getInvalidPath());
    assertEquals("file", back.getContainerType());
    assertEquals("/out/a.txt", back.getDescription());

    // back is invalid and carries a message, yet equals a fresh valid target with the same
    // container type and path.
    assertEquals(new IntelliShellTarget(new DocumentObject("file", "/out/a.txt")), back);
    assertEquals(new IntelliShellTarget(new DocumentObject("file", "/out/a.txt")).hashCode(), back.hashCode());
    assertNotEquals(new IntelliShellTarget(new DocumentObject("folder", "/out/a.txt")), back);

    // An empty message still marks the path invalid
    map.put("invalidPath", "");
    // The key's presence, not its content, makes fromMap mark the path invalid.
    assertFalse(IntelliShellTarget.fromMap(map).isPathValid());
  }

  @Test
  public void validityMessages() {
    ValidityState state = ValidityState.createValid();
    assertTrue(state.isValid());
    // A valid state's message reads as an empty string, and setting null below reads back the same
    // way.
    assertEquals("", state.getMessage());
    state.setMessage("bad");
    state.setValid(false);
    assertEquals("bad", state.getMessage());
    assertFalse(state.isValid());
    state.setMessage(null);
    assertEquals("", state.getMessage());
    assertEquals("given", new ValidityState(false, Optional.of("given")).getMessage());
  }
}
