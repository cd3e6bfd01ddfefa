/*
 * Holds a job id and a list of ScriptUnits, and converts the job to and from a versioned map.
 * toMap writes version 2, the id as a string and one map per unit; the map constructor reads
 * version 1 and later layouts. copy round-trips through that map, so it builds new unit objects
 * with the same ids, and copyWithNewIds then gives the job and every unit fresh random ids.
 * registerConverters sets XStream field and type aliases for the model classes.
 */
package t3.eldanex.gui.scriptmodel;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.pmw.tinylog.Logger;

import t3.utils.export.DocumentObject;
import t3.utils.export.ExportLocation;

public class ScriptJob {
  
  private static final int CURRENT_VERSION = 2;
  
  // Field names are looked up by name in registerConverters
  UUID jobId;

  /**
   * A raw list whose elements are ScriptUnits; toMap and regenerateIds cast it to
   * List<ScriptUnit>.
   */
  private List units = new ArrayList();

  public ScriptJob(UUID jobId) {
    this.jobId = jobId;
  }

  public ScriptJob(Map map) {
    this.units = new ArrayList();

    // Versions above 1 store the id as a string, so {"version":2,"jobId":"<uuid text>"} goes
    // through UUID.fromString. Version 1 stores the UUID object itself, and a map without a jobId
    // gets a random id.
    if (map.containsKey("jobId") && ((Integer) map.get("version")) > 1) {
      this.jobId = (UUID.fromString((String) map.get("jobId")));
    } else if(map.containsKey("jobId") && ((Integer) map.get("version")) == 1) {
      this.jobId = ((UUID) map.get("jobId"));
    } else {
      this.jobId = UUID.randomUUID();
    }

    // The units key must be present; each entry is a unit map rebuilt by ScriptUnit.fromMap.
    List<Map> scriptUnits = (List<Map>) map.get("intelliShellScriptJobUnits");
    for(Map unitMap : scriptUnits) {
      units.add(ScriptUnit.fromMap(unitMap));
    }
  }

  public UUID getJobId() {
    return jobId;
  }

  /**
   * Stores the given list itself, so later changes to that list show up in the job.
   */
  public void setUnits(List units) {
    this.units = units;
  }

  public List getUnits() {
    return units;
  }

  public Map toMap() {
    Map map = new HashMap();
    map.put("version", CURRENT_VERSION); // Add version number and increment it if structure changes
    map.put("jobId", jobId.toString());
    map.put("intelliShellScriptJobUnits", ((List<ScriptUnit>) units).stream().map(ScriptUnit::toMap).collect(Collectors.toList()));
    return map;
  }

  public ScriptJob copy() {
    // The copy keeps this job's id and its unit ids; only copyWithNewIds replaces them.
    return new ScriptJob(this.toMap());
  }

  public ScriptJob copyWithNewIds() {
    ScriptJob newJob = this.copy();
    newJob.regenerateIds();
    return newJob;
  }

  /**
   * Updates the IDs of the job and its units.
   */
  public void regenerateIds() {
    this.jobId = UUID.randomUUID();
    for (ScriptUnit unit : (List<ScriptUnit>) units) {
      unit.regenerateId();
    }
  }

  /**
   * Registers short XStream aliases for each model field and class, so serialized XML uses those
   * element names. Each field is fetched reflectively by its declared name, so renaming a listed
   * field throws NoSuchFieldException. That exception is logged, and none of the aliases after it
   * are registered.
   */
  public static void registerConverters(XStream serializer) {
    try {
      serializer.aliasField("IZ", ScriptJob.class, ScriptJob.class.getDeclaredField("jobId").getName());
      serializer.aliasField("Ja", ScriptJob.class, ScriptJob.class.getDeclaredField("units").getName());

      serializer.aliasField("Jb", ScriptUnit.class, ScriptUnit.class.getDeclaredField("unitId").getName());
      serializer.aliasField("fJ", ScriptUnit.class, ScriptUnit.class.getDeclaredField("sourceId").getName());
      serializer.aliasField("Jc", ScriptUnit.class, ScriptUnit.class.getDeclaredField("script").getName());
      serializer.aliasField("Jd", ScriptUnit.class, ScriptUnit.class.getDeclaredField("targetFilePath").getName());
      serializer.aliasField("Je", ScriptUnit.class, ScriptUnit.class.getDeclaredField("sourceLabel").getName());
      serializer.aliasField("IA", ScriptUnit.class, ScriptUnit.class.getDeclaredField("source").getName());
      serializer.aliasField("Jf", ScriptUnit.class, ScriptUnit.class.getDeclaredField("target").getName());
      serializer.aliasField("Jg", ScriptUnit.class, ScriptUnit.class.getDeclaredField("listeners").getName());
      serializer.aliasField("Jh", ScriptUnit.class, ScriptUnit.class.getDeclaredField("unitNumber").getName());

      // XStream aliases are per class, so ScriptUnit.source and SourceLabel.source can share an
      // alias.
      serializer.aliasField("IA", SourceLabel.class, SourceLabel.class.getDeclaredField("source").getName());

      serializer.aliasField("Ji", TreeRow.class, TreeRow.class.getDeclaredField("index").getName());
      serializer.aliasField("Gb", TreeRow.class, TreeRow.class.getDeclaredField("unit").getName());
      serializer.aliasField("Jj", TreeRow.class, TreeRow.class.getDeclaredField("tabItem").getName());

      serializer.aliasField("Jk", IntelliShellTarget.class, IntelliShellTarget.class.getDeclaredField("validity").getName());
      serializer.aliasField("Jl", IntelliShellTarget.class, IntelliShellTarget.class.getDeclaredField("container").getName());

      serializer.aliasField("Jm", ValidityState.class, ValidityState.class.getDeclaredField("message").getName());
      serializer.aliasField("Jn", ValidityState.class, ValidityState.class.getDeclaredField("valid").getName());

      serializer.aliasField("bsa", ExportLocation.class, ExportLocation.class.getDeclaredField("folder").getName());
      serializer.aliasField("boa", ExportLocation.class, ExportLocation.class.getDeclaredField("fileName").getName());

      // Type aliases replace class names in the XML, and reading stored XML back needs the same
      // aliases registered.
      serializer.aliasType("t3.eldanex.gui.h.a.b.a", ScriptJob.class);
      serializer.aliasType("t3.eldanex.gui.h.a.b.b", ScriptUnit.class);
      serializer.aliasType("t3.eldanex.gui.h.a.b.d", TreeRow.class);
      serializer.aliasType("t3.eldanex.gui.h.a.b.e", IntelliShellTarget.class);
      serializer.aliasType("t3.eldanex.gui.h.a.b.f", ValidityState.class);
      serializer.aliasType("t3.utils.export.u", DocumentObject.class);
      serializer.aliasType("t3.utils.export.w", ExportLocation.class);
    } catch (NoSuchFieldException e) {
      Logger.error(e, "Field not found");
    }
  }
}
