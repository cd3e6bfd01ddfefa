/*
 * Holds the output target of a script unit: a DocumentObject container plus a validity flag and
 * message. toMap and fromMap round-trip the container, and they write the message under
 * "invalidPath" only when the target is invalid. Equality and hashing use only the container, so
 * two targets that differ only in validity are equal.
 */
package t3.eldanex.gui.scriptmodel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import t3.utils.export.DocumentObject;

public class IntelliShellTarget {
  // Field names are looked up by name in ScriptJob.registerConverters
  private DocumentObject container;
  /**
   * Every new target starts valid with an empty message.
   */
  private final ValidityState validity = ValidityState.createValid();

  public IntelliShellTarget(DocumentObject container) {
    this.container = container;
  }

  public DocumentObject getContainer() {
    return container;
  }

  public String getContainerType() {
    return container.getType();
  }

  public Map toMap() {
    Map map = new HashMap();
    map.put("container", container.toMap());
    // A valid target writes no invalidPath key, so fromMap rebuilds it as valid.
    if (!isPathValid()) {
      map.put("invalidPath", getInvalidPath());
    }
    return map;
  }

  public static IntelliShellTarget fromMap(Map map) {
    IntelliShellTarget result = new IntelliShellTarget(DocumentObject.fromMap((Map)map.get("container")));
    // A present invalidPath key alone marks the target invalid, with the key's value as the
    // message.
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
    IntelliShellTarget that = (IntelliShellTarget) o;
    return Objects.equals(container, that.container);
  }

  @Override
  public int hashCode() {
    return Objects.hash(container);
  }

  /**
   * ScriptUnit.setTarget copies this text into targetFilePath, and TreeRow shows it as the target
   * text of a valid target.
   */
  public String getDescription() {
    return container.toString();
  }

  public void setPathValid(boolean valid) {
    validity.setValid(valid);
  }

  public void setInvalidPath(String message) {
    validity.setMessage(message);
  }

  public boolean isPathValid() {
    return validity.isValid();
  }

  public String getInvalidPath() {
    return validity.getMessage();
  }
}
