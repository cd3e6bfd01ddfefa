/*
 * Checks how SourceLabel renders a connection, database or collection source as names joined by "
 * > ", starting with the registry connection's display name or a not-found marker. The styled
 * variant adds style ranges only where a collection or database pattern stored in the source map
 * matches its name. A pattern that is not a valid regular expression adds no range. Both tests use
 * the first registered connection, so the registry must list one.
 */
package t3.eldanex.gui.scriptmodel;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.model.Connection;
import t3.utils.export.source.AbstractExportSource;
import t3.utils.export.source.CollectionSource;
import t3.utils.export.source.ConnectionSource;
import t3.utils.export.source.DatabaseSource;
import t3.utils.export.source.SourceType;

public class SourceLabelTest {
  final Connection known = ConnectionRegistry.getInstance().getConnections().get(0);
  final String name = known.getDisplayName();

  @Test
  public void descriptions() {
    assertEquals(name, new SourceLabel(new ConnectionSource(known.getId())).getDescription());
    assertEquals(name + " > shop", new SourceLabel(new DatabaseSource(known.getId(), "shop")).getDescription());
    assertEquals(name + " > shop > orders",
        new SourceLabel(new CollectionSource(known.getId(), "shop", "orders")).getDescription());
    // A collection shows only under a database
    assertEquals(name, new SourceLabel(new CollectionSource(known.getId(), " ", "orders")).getDescription());
    assertEquals("<Connection not found> > shop",
        new SourceLabel(new DatabaseSource(UUID.randomUUID(), "shop")).getDescription());
  }

  @Test
  public void styledDescriptionHighlightsPatternMatches() {
    // Makes sure an SWT display exists before any styled text is built.
    Display.getDefault();
    Map map = new CollectionSource(known.getId(), "shop", "orders2024").toMap();
    map.put("collectionPattern", "[0-9]+");
    // "(" opens a group that is never closed, so it cannot compile as a regular expression.
    map.put("databasePattern", "(");
    // The source is rebuilt from the edited map so that both patterns become part of it.
    AbstractExportSource source = AbstractExportSource.create(SourceType.COLLECTION, map);

    StyledString styled = new SourceLabel(source).getStyledDescription();
    assertEquals(name + " > shop > orders2024", styled.getString());
    // Only the digits are styled; the invalid database pattern leaves "shop" plain
    StyleRange[] ranges = styled.getStyleRanges();
    assertEquals(1, ranges.length);
    // "[0-9]+" matches only the four digits of "orders2024", so the one range starts where "2024"
    // starts and spans 4 characters.
    assertEquals(styled.getString().indexOf("2024"), ranges[0].start);
    assertEquals(4, ranges[0].length);
  }
}
