/*
 * Tests how ScriptJob is written to and read from maps and XML, and how it is copied. job builds
 * two units sharing one connection id: unit 1 reads collection shop.orders into /out/a.txt, and
 * unit 2 reads database shop with a collection pattern into /out/b.txt and has an invalid target.
 * assertSameUnits compares two jobs unit by unit on script, target, number, source, validity and
 * source label, and requires the unit ids to be equal or to differ as sameIds says. Tests cover
 * the version 2 map, reading version 1 maps, XStream XML under aliases set by registerConverters,
 * and both kinds of copy.
 */
package t3.eldanex.gui.scriptmodel;

import static org.junit.Assert.*;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

import t3.utils.export.DocumentObject;
import t3.utils.export.ExportLocation;
import t3.utils.export.source.AbstractExportSource;
import t3.utils.export.source.CollectionSource;
import t3.utils.export.source.DatabaseSource;
import t3.utils.export.source.SourceType;

public class ScriptJobTest {
  /**
   * Every unit gets the same script and a file target at the given path.
   */
  static ScriptUnit unit(int number, AbstractExportSource source, String path) {
    ScriptUnit unit = ScriptUnit.create(UUID.randomUUID(), source);
    unit.setScript("db.orders.find()");
    unit.setUnitNumber(number);
    unit.setTarget(new IntelliShellTarget(new DocumentObject("file", path)));
    return unit;
  }

  static ScriptJob job() {
    UUID conn = UUID.randomUUID();
    // The pattern is added to a database source's map, and the source is rebuilt from it so the
    // pattern is kept, as mapRoundTripAtVersion2 checks.
    Map sourceMap = new DatabaseSource(conn, "shop").toMap();
    sourceMap.put("collectionPattern", "ord.*");
    ScriptUnit second = unit(2, AbstractExportSource.create(SourceType.DATABASE, sourceMap), "/out/b.txt");
    second.getTarget().setInvalidPath("Folder does not exist");
    second.getTarget().setPathValid(false);
    ScriptJob job = new ScriptJob(UUID.randomUUID());
    List units = new ArrayList();
    units.add(unit(1, new CollectionSource(conn, "shop", "orders"), "/out/a.txt"));
    units.add(second);
    job.setUnits(units);
    return job;
  }

  static void assertSameUnits(ScriptJob expected, ScriptJob actual, boolean sameIds) {
    assertEquals(expected.getUnits().size(), actual.getUnits().size());
    for (int i = 0; i < expected.getUnits().size(); i++) {
      ScriptUnit e = (ScriptUnit) expected.getUnits().get(i);
      ScriptUnit a = (ScriptUnit) actual.getUnits().get(i);
      // With sameIds true the unit ids must match; with false they must differ.
      assertEquals(sameIds, e.getUnitId().equals(a.getUnitId()));
      assertEquals(e.getScript(), a.getScript());
      assertEquals(e.getTargetFilePath(), a.getTargetFilePath());
      assertEquals(e.getUnitNumber(), a.getUnitNumber());
      assertEquals(e.getSourceId(), a.getSourceId());
      assertEquals(e.getSource().toMap(), a.getSource().toMap());
      assertEquals(e.getSource().getClass(), a.getSource().getClass());
      assertEquals(e.getTarget(), a.getTarget());
      assertEquals(e.getTarget().isPathValid(), a.getTarget().isPathValid());
      assertEquals(e.getTarget().getInvalidPath(), a.getTarget().getInvalidPath());
      assertEquals(e.getSourceLabel().getDescription(), a.getSourceLabel().getDescription());
    }
  }

  @Test
  public void mapRoundTripAtVersion2() {
    ScriptJob job = job();
    Map map = job.toMap();
    // The map records version 2 and stores the job id as a string.
    assertEquals(2, map.get("version"));
    assertEquals(job.getJobId().toString(), map.get("jobId"));
    ScriptJob back = new ScriptJob(map);
    assertEquals(job.getJobId(), back.getJobId());
    assertSameUnits(job, back, true);
    assertEquals("ord.*", ((ScriptUnit) back.getUnits().get(1)).getSource().getCollectionPattern());
  }

  @Test
  public void readsVersion1Map() {
    UUID jobId = UUID.randomUUID();
    UUID unitId = UUID.randomUUID();
    CollectionSource source = new CollectionSource(UUID.randomUUID(), "shop", "orders");
    Map unitMap = new HashMap();
    // A version 1 unit map holds the UUID and the source object as they are, not as nested maps.
    unitMap.put("version", 1);
    unitMap.put("unitId", unitId);
    unitMap.put("script", "db.orders.count()");
    unitMap.put("source", source);
    unitMap.put("intelliShellScriptTarget", new IntelliShellTarget(new DocumentObject("file", "/out/a.txt")).toMap());
    // A second copy of the unit lacks its version key, and both copies must read back alike.
    Map unversioned = new HashMap(unitMap);
    unversioned.remove("version");
    Map map = new HashMap();
    map.put("version", 1);
    map.put("jobId", jobId);
    map.put("intelliShellScriptJobUnits", List.of(unitMap, unversioned));

    ScriptJob job = new ScriptJob(map);
    assertEquals(jobId, job.getJobId());
    for (Object o : job.getUnits()) {
      ScriptUnit unit = (ScriptUnit) o;
      assertEquals(unitId, unit.getUnitId());
      // The source object from the map is used as is, not rebuilt.
      assertSame(source, unit.getSource());
      assertEquals(source.getConnectionId(), unit.getSourceId());
      assertEquals("/out/a.txt", unit.getTarget().getDescription());
    }
    // Without a job id a fresh one is made
    map.remove("jobId");
    // A map without a job id gets a fresh one rather than null.
    assertNotNull(new ScriptJob(map).getJobId());
  }

  @Test
  public void xmlRoundTripUnderRegisteredAliases() {
    XStream x = new XStream();
    // registerConverters sets the aliases, and the wildcard lets XStream accept the t3 types when
    // reading back.
    ScriptJob.registerConverters(x);
    x.allowTypesByWildcard(new String[] {"t3.**"});
    ScriptJob job = job();
    List rows = new ArrayList();
    rows.add(new TreeRow(1, (ScriptUnit) job.getUnits().get(0)));
    rows.add(job);
    IntelliShellTarget target = ((ScriptUnit) job.getUnits().get(0)).getTarget();
    rows.add(target);
    rows.add(target.getContainer());
    rows.add(new ValidityState(false, java.util.Optional.of("bad")));
    rows.add(new ExportLocation("/out", "a.txt"));

    String xml = x.toXML(rows);
    // The written XML must contain each of these alias strings.
    for (String alias : new String[] {"t3.eldanex.gui.h.a.b.a", "t3.eldanex.gui.h.a.b.b", "t3.eldanex.gui.h.a.b.d",
        "t3.eldanex.gui.h.a.b.e", "t3.eldanex.gui.h.a.b.f", "t3.utils.export.u", "t3.utils.export.w", "<bsa>", "<boa>", "<IZ>", "<Ja>", "<Jb>", "<fJ>",
        "<Jc>", "<IA", "<Jd>", "<Jf>", "<Ji>", "<Gb", "<Jk>", "<Jl>", "<Jm>", "<Jn>"}) {
      assertTrue(alias, xml.contains(alias));
    }
    // The job id is not written as a plain jobId element.
    assertFalse(xml.contains("<jobId>"));

    List back = (List) x.fromXML(xml);
    ScriptJob job2 = (ScriptJob) back.get(1);
    assertEquals(job.getJobId(), job2.getJobId());
    assertSameUnits(job, job2, true);
    // XStream keeps shared references, so the row's unit is the same object as the job's first
    // unit after reading.
    assertSame(job2.getUnits().get(0), ((TreeRow) back.get(0)).getUnit());
    assertEquals(target, back.get(2));
    assertEquals("bad", ((ValidityState) back.get(4)).getMessage());
  }

  @Test
  public void copiesKeepOrRenewIds() {
    // The listener added below fails the test if it is ever called, which the last line checks on
    // a copy.
    ScriptJob job = job();
    ((ScriptUnit) job.getUnits().get(0)).addListener(path -> fail("listeners are not copied"));

    ScriptJob copy = job.copy();
    assertEquals(job.getJobId(), copy.getJobId());
    assertSameUnits(job, copy, true);

    // copyWithNewIds gives the job and every unit new ids but keeps everything else.
    ScriptJob renewed = job.copyWithNewIds();
    assertNotEquals(job.getJobId(), renewed.getJobId());
    // Notifying the copied unit must reach no listener, since listeners are not carried into
    // copies.
    assertSameUnits(job, renewed, false);
    ((ScriptUnit) renewed.getUnits().get(0)).notifyListeners(java.nio.file.Paths.get("x"));
  }
}
