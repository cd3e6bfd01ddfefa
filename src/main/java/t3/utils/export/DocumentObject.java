/*
 * Describes an export target by its type and path and converts it to and from a map with "type"
 * and "path" entries. It compares by both values, so two instances built from the same map are
 * equal and hash alike.
 */
package t3.utils.export;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Something an export writes into, such as a file: its type and its path. The path is its
 * description.
 */
public class DocumentObject {
  private final String type;
  private final String path;

  public DocumentObject(String type, String path) {
    this.type = type;
    this.path = path;
  }

  public String getType() {
    return type;
  }

  public Map toMap() {
    Map map = new HashMap();
    map.put("type", type);
    map.put("path", path);
    return map;
  }

  public static DocumentObject fromMap(Map map) {
    return new DocumentObject((String) map.get("type"), (String) map.get("path"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DocumentObject that = (DocumentObject) o;
    return Objects.equals(type, that.type) && Objects.equals(path, that.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, path);
  }

  /**
   * Only the path is printed, so two targets of different types can print the same.
   */
  @Override
  public String toString() {
    return path;
  }
}
