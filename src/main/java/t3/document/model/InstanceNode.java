package t3.document.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The values of one type at a field path. An Object instance holds the fields found in those
 * values, an Array instance one field per element position.
 */
public class InstanceNode {

  /** Told when another analysis pass has changed the counts of the instance. */
  public interface Listener {
    void instanceChanged(InstanceNode instance);
  }

  private final FieldNode node;
  private final String type;
  final Map<String, FieldNode> fields = new LinkedHashMap<>();
  private final List<Listener> listeners = new CopyOnWriteArrayList<>();
  private String description = "";
  long count;

  InstanceNode(FieldNode node, String type) {
    this.node = node;
    this.type = type;
  }

  public FieldNode getNode() {
    return node;
  }

  public String getType() {
    return type;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Collection<FieldNode> getFields() {
    return fields.values();
  }

  /** Values of this type among the values of its field. */
  public double getTypeProbability() {
    return (double) count / node.count;
  }

  /** Values of this type at its path among the analysed documents. */
  public double getOccurrenceProbability() {
    return (double) count / node.root().count;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  void fireChanged() {
    listeners.forEach(l -> l.instanceChanged(this));
  }
}
