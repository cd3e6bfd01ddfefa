package t3.eldanex.gui.scriptmodel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import t3.utils.export.DocumentObject;

/**
 * A target container plus path validity. Validity is left out of equals and hashCode, so targets
 * on the same container compare equal whatever their validity.
 */
public class IntelliShellTarget {
  // Field names are looked up by name in ScriptJob.registerConverters
  private DocumentObject Xj;
  /**
   * Starts valid. Only its flag and message change afterwards.
   */
  private final ValidityState Xi = ValidityState.createValid();

  public IntelliShellTarget(DocumentObject _container) {
    this.Xj = _container;
  }

  public DocumentObject getContainer() {
    return Xj;
  }

  public String getContainerType() {
    return Xj.getType();
  }

  public Map toMap() {
    Map map = new HashMap();
    map.put("container", Xj.toMap());
    // invalidPath is written only for an invalid path. fromMap treats the key's presence as the
    // invalid marker.
    if (!isPathValid()) {
      map.put("invalidPath", getInvalidPath());
    }
    return map;
  }

  public static IntelliShellTarget fromMap(Map map) {
    IntelliShellTarget result = new IntelliShellTarget(DocumentObject.fromMap((Map)map.get("container")));
    // A map without invalidPath yields a valid target. An empty message still reads back as
    // invalid, because only null is checked.
    if (null != map.get("invalidPath")) {
      result.setInvalidPath((String)map.get("invalidPath"));
      result.setPathValid(false);
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    t3.eldanex.gui.scriptmodel.IntelliShellTarget that = (t3.eldanex.gui.scriptmodel.IntelliShellTarget) o;
    return Objects.equals(Xj, that.Xj);
  }

  @Override
  public int hashCode() {
    return Objects.hash(Xj);
  }

  public String getDescription() {
    return Xj.toString();
  }

  public void setPathValid(boolean valid) {
    Xi.setValid(valid);
  }

  public void setInvalidPath(String message) {
    Xi.setMessage(message);
  }

  public boolean isPathValid() {
    return Xi.isValid();
  }

  public String getInvalidPath() {
    return Xi.getMessage();
  }
}
