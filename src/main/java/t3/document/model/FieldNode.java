package t3.document.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A field path of the analysed documents. Its values are split by type into instances, and the
 * fields inside an Object or Array value hang under that instance. The elements of an array are
 * fields named by their position, counted from 1.
 */
public class FieldNode {
  private final String name;
  private final InstanceNode parentInstance;
  private final boolean arrayElement;
  final Map<String, InstanceNode> instances = new LinkedHashMap<>();
  private String description = "";
  // Values seen at this path; for the root node, the documents.
  long count;

  FieldNode(String name, InstanceNode parentInstance, boolean arrayElement) {
    this.name = name;
    this.parentInstance = parentInstance;
    this.arrayElement = arrayElement;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isRoot() {
    return parentInstance == null;
  }

  public FieldNode getParent() {
    return isRoot() ? null : parentInstance.getNode();
  }

  public boolean isArrayElement() {
    return arrayElement;
  }

  /** The position in the array, from 1, of an array element. */
  public String getIndex() {
    return name;
  }

  /** The dotted path from the root, array positions in brackets: "tags[1]", "address.city". */
  public String getPath() {
    if (isRoot()) return "";
    if (arrayElement) return getParent().getPath() + "[" + name + "]";
    return getParent().isRoot() ? name : getParent().getPath() + "." + name;
  }

  public Collection<InstanceNode> getInstances() {
    return instances.values();
  }

  /** Values here among the parent's values of the instance's type (Object, or Array for an element). */
  public double getProbability() {
    return isRoot() ? 1 : (double) count / parentInstance.count;
  }

  /** Values here among all values of the parent field, whatever their type. */
  public double getOverallProbability() {
    return isRoot() ? 1 : (double) count / getParent().count;
  }

  /** Values here among the analysed documents. */
  public double getOccurrenceProbability() {
    return (double) count / root().count;
  }

  FieldNode root() {
    return isRoot() ? this : getParent().root();
  }
}
