/*
 * Models one script step: script text, the export source it runs against, an output target and a
 * target file path, plus a unit id, a label and a number. setSource keeps sourceId and the
 * SourceLabel in step with the source, and setTarget overwrites targetFilePath with the target's
 * description. toMap and fromMap give the versioned map form that ScriptJob uses. prepareOutput
 * prepares an output path and passes it as a string to each registered listener.
 */
package t3.eldanex.gui.scriptmodel;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.MongoConnection;
import t3.utils.export.source.AbstractExportSource;
import t3.utils.export.source.ExportSource;
import t3.utils.export.source.SourceType;
import t3.utils.io.path.PathUtils;

public class ScriptUnit {
  // Field names are looked up by name in ScriptJob.registerConverters
  UUID unitId;
  UUID sourceId;
  String script;
  String targetFilePath;
  SourceLabel sourceLabel;

  ExportSource source;

  IntelliShellTarget target;

  /**
   * toMap never writes listeners, so a unit rebuilt from a map, or through ScriptJob.copy, starts
   * with none.
   */
  private List listeners = new ArrayList();
  private Integer unitNumber;

  /**
   * Used by fromMap; source must be non-null because its connection id and label are read here.
   */
  private ScriptUnit(UUID unitId,
                     String script,
                     String targetFilePath,
                     ExportSource source,
                     Integer unitNumber,
                     IntelliShellTarget target) {
    this.unitId = unitId;
    this.sourceId = source.getConnectionId();
    this.script = script;
    this.targetFilePath = targetFilePath;
    this.source = source;
    this.unitNumber = unitNumber;
    this.target = target;
    this.setSourceLabel(new SourceLabel(source));
  }

  /**
   * Leaves script, target, targetFilePath and unitNumber null until the setters fill them.
   */
  private ScriptUnit(UUID unitId, ExportSource source) {
    this.unitId = unitId;
    this.sourceId = source.getConnectionId();
    this.source = source;
    this.setSourceLabel(new SourceLabel(source));
  }

  public static ScriptUnit create(UUID unitId, ExportSource source) {
    // A null id is replaced by a random UUID.
    return new ScriptUnit(null == unitId ? UUID.randomUUID() : unitId, source);
  }

  public UUID getUnitId() { return unitId; }

  public void setSourceLabel(SourceLabel sourceLabel) {
    this.sourceLabel = sourceLabel;
  }

  public Integer getUnitNumber() {
    return unitNumber;
  }

  public void setUnitNumber(Integer unitNumber) {
    this.unitNumber = unitNumber;
  }

  public SourceLabel getSourceLabel() {
    return sourceLabel;
  }

  public UUID getSourceId() {
    return sourceId;
  }

  public void setSourceId(UUID sourceId) {
    this.sourceId = sourceId;
  }

  public String getScript() {
    return script;
  }

  public void setScript(String script) {
    this.script = script;
  }

  public ExportSource getSource() {
    return source;
  }

  public String getTargetFilePath() {
    return targetFilePath;
  }

  public void setTargetFilePath(String targetFilePath) {
    this.targetFilePath = targetFilePath;
  }
  public void setSource(ExportSource source) {
    this.source = source;
    this.sourceId = source.getConnectionId();
    this.setSourceLabel(new SourceLabel(source));
  }

  public boolean isSourceUsable() {
    // Usable only when a source is set and that source reports itself available.
    return null != source && source.isAvailable();
  }

  public IntelliShellTarget getTarget() {
    return target;
  }

  public void setTarget(IntelliShellTarget target) {
    this.target = target;
    // target must be non-null; its description replaces any earlier targetFilePath.
    this.targetFilePath = target.getDescription();
  }

  public String getDescription() {
    // Looks the connection up by sourceId and casts it to MongoConnection; an id the registry
    // can't find prints a placeholder name. getTarget must be non-null here.
    MongoConnection source = (MongoConnection) ConnectionRegistry.getInstance().findById(getSourceId());

    StringBuilder builder = new StringBuilder();
    builder.append("Source connection (MongoDB):\n\t").append((source != null ? source.getDisplayName() : "<Connection not found>"));
    builder.append("\nTarget File path:\n\t ").append(getTarget().getDescription());

    return builder.toString();
  }

  public String getFileExtension() {
    return ".txt";
  }

  public void regenerateId() {
    this.unitId = UUID.randomUUID();
  }

  public void addListener(Consumer listener) {
    listeners.add(listener);
  }

  public Path prepareOutput(Path basePath) {
    // The same prepared path is announced to the listeners and returned to the caller.
    Path preparedPath = PathUtils.prepare(basePath);
    notifyListeners(preparedPath);
    return preparedPath;
  }

  // Listeners receive the path as a string
  public void notifyListeners(Path basePath) {
    listeners.forEach(listener -> {
      ((Consumer)listener).accept(basePath.toString());
    });
  }

  public Map toMap() {
    Map map = new HashMap();
    // source and target must be non-null, since both are converted to maps here.
    map.put("version", 2); // Add version number and increment it if structure changes
    map.put("unitId", unitId.toString());
    map.put("script", script);
    map.put("targetFilePath", targetFilePath);
    map.put("source", source.toMap());
    map.put("unitNumber", unitNumber);
    map.put("intelliShellScriptTarget", target.toMap());
    return map;
  }

  public static ScriptUnit fromMap(Map scriptUnitMap) {
    UUID thisUnitId;
    // For versions above 1, unitId is read as a string and the source is rebuilt from its map by
    // the SourceType named in its "type" entry. With a missing version or version 1, both values
    // are the stored objects themselves.
    if (null != scriptUnitMap.get("version") && ((Integer) scriptUnitMap.get("version")) > 1) {
      thisUnitId = (UUID.fromString((String) scriptUnitMap.get("unitId")));
    } else {
      thisUnitId = ((UUID) scriptUnitMap.get("unitId"));
    }
    String thisScript = (String) scriptUnitMap.get("script");
    String thisTargetFilePath = (String) scriptUnitMap.get("targetFilePath");

    ExportSource thisSource;
    if (null != scriptUnitMap.get("version") && ((Integer) scriptUnitMap.get("version")) > 1) {
      Map sourceMap = (Map) scriptUnitMap.get("source");
      thisSource = AbstractExportSource.create(SourceType.valueOf((String) sourceMap.get("type")), sourceMap);
    } else {
      thisSource = (ExportSource) (scriptUnitMap.get("source"));
    }
    Integer unitNumber = (Integer) (scriptUnitMap.get("unitNumber"));
    // The target map must be present; the unit gets a new target object built from it.
    IntelliShellTarget target = IntelliShellTarget.fromMap((Map) scriptUnitMap.get("intelliShellScriptTarget"));
    return new ScriptUnit(thisUnitId, thisScript, thisTargetFilePath, thisSource, unitNumber, target);
  }
}
