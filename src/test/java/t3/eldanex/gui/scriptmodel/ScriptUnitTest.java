/*
 * Checks how a ScriptUnit describes its source and target and whether its source is usable, first
 * with a connection found in ConnectionRegistry and then with a random id that matches none. It
 * also checks how prepareOutput normalises a path, creates its parent folders and hands the result
 * to listeners. The first test takes the registry's connection at index 0, so the registry must
 * list at least one.
 */
package t3.eldanex.gui.scriptmodel;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.model.Connection;
import t3.utils.export.source.ConnectionSource;
import t3.utils.export.source.DatabaseSource;

public class ScriptUnitTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void descriptionNamesKnownAndUnknownConnection() {
    Connection known = ConnectionRegistry.getInstance().getConnections().get(0);
    // ScriptJobTest.unit builds the unit from a database source on the known connection and a
    // target path, so the description shows that connection's display name.
    ScriptUnit unit = ScriptJobTest.unit(1, new DatabaseSource(known.getId(), "shop"), "/out/a.txt");
    assertEquals("Source connection (MongoDB):\n\t" + known.getDisplayName() + "\nTarget File path:\n\t /out/a.txt",
        unit.getDescription());
    assertTrue(unit.isSourceUsable());

    // A random UUID matches no registered connection, so the description falls back to the
    // not-found text and the source is reported unusable.
    unit.setSource(new ConnectionSource(UUID.randomUUID()));
    assertTrue(unit.getDescription().startsWith("Source connection (MongoDB):\n\t<Connection not found>\n"));
    assertFalse(unit.isSourceUsable());
    assertEquals(unit.getSource().getConnectionId(), unit.getSourceId());
  }

  @Test
  public void outputPathReachesListeners() throws Exception {
    ScriptUnit unit = ScriptUnit.create(null, new ConnectionSource(UUID.randomUUID()));
    assertNotNull(unit.getUnitId());
    List<Object> seen = new ArrayList<>();
    // The same listener is added twice and the path arrives twice below, so adding a listener
    // again does not replace the first one.
    unit.addListener(seen::add);
    unit.addListener(seen::add);

    // The expected "a/c/out.txt" shows that the "b/.." step is normalised away and that
    // getFileExtension gives ".txt" for this unit.
    Path out = unit.prepareOutput(tmp.getRoot().toPath().resolve("a/b/../c/out" + unit.getFileExtension()));
    assertEquals(tmp.getRoot().toPath().resolve("a/c/out.txt"), out);
    assertTrue(Files.isDirectory(out.getParent()));
    assertEquals(List.of(out.toString(), out.toString()), seen);
  }
}
