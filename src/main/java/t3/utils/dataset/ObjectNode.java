package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.util.Pair;

/**
 * A "{ key: value }" object of the model. Its keys keep their insertion order, which is the order
 * of the fields in the written document.
 */
public class ObjectNode extends ModelNode {
  private final Map<String, ModelNode> entries = new LinkedHashMap<>();
  /**
   * Further names the object is known by; they hold no entries.
   */
  private final List<String> aliases = new ArrayList<>();

  /**
   * A copy, so callers may remove keys while they iterate it.
   */
  public List<String> getKeys() {
    return new ArrayList<>(entries.keySet());
  }

  /**
   * A copy of the entries in key order, so callers may change the object while they iterate it.
   */
  public List<Pair<String, ModelNode>> getEntries() {
    List<Pair<String, ModelNode>> result = new ArrayList<>();
    for (Map.Entry<String, ModelNode> entry : entries.entrySet()) {
      result.add(new Pair<>(entry.getKey(), entry.getValue()));
    }
    return result;
  }

  /**
   * @return The node under key, or null when there is none.
   */
  public ModelNode get(String key) {
    return entries.get(key);
  }

  /**
   * The node the mapping tree shows under fieldName; the tree names fields by their keys.
   */
  public ModelNode getField(String fieldName) {
    return get(fieldName);
  }

  /**
   * A new key goes last; an existing key keeps its place and gets the new node.
   */
  public void put(String key, ModelNode node) {
    entries.put(key, node);
  }

  public ModelNode remove(String key) {
    return entries.remove(key);
  }

  /**
   * Adds key holding a new empty object, ready to receive fields. An existing key is left as it is.
   */
  public void addKey(String key) {
    entries.putIfAbsent(key, new ObjectNode());
  }

  public void addAlias(String alias) {
    if (!aliases.contains(alias))
      aliases.add(alias);
  }

  @Override
  String getNodeType() {
    return OBJECT_TYPE;
  }

  @Override
  protected void toMap(Map map) {
    // Entries are written as a list, since a map would lose the key order.
    List entryMaps = new ArrayList();
    for (Map.Entry<String, ModelNode> entry : entries.entrySet()) {
      Map entryMap = new HashMap();
      entryMap.put("key", entry.getKey());
      entryMap.put("value", entry.getValue().toMap());
      entryMaps.add(entryMap);
    }
    map.put("entries", entryMaps);
    map.put("aliases", new ArrayList<>(aliases));
  }

  static ObjectNode fromMap(Map map) {
    ObjectNode objectNode = new ObjectNode();
    for (Object entry : (List) map.get("entries")) {
      Map entryMap = (Map) entry;
      objectNode.put((String) entryMap.get("key"), ModelNode.fromMap((Map) entryMap.get("value")));
    }
    objectNode.aliases.addAll((List<String>) map.get("aliases"));
    return objectNode;
  }
}
