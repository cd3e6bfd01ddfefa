package t3.utils.dataset;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.math3.util.Pair;

import t3.sqlnosql.common.ParseOptions;
import t3.utils.PatternMatcher;

/**
 * Reads the MongoDB collections of a JSON model, each as its name paired with the
 * {@link DatasetModel} that maps its documents from SQL datasets:
 * <pre>
 * { "collections": { "customers": { "table": "customer", "fields": {
 *     "name": { "column": "name", "type": "string" },
 *     "address": { "fields": { "city": { "column": "city", "type": "string" } } },
 *     "orders": { "query": "select * from orders", "join": { "id": "customer_id" },
 *                 "fields": { "total": { "column": "total", "type": "double" } } } } } } }
 * </pre>
 * "table" or "query" opens a context on that dataset; a nested one joins the enclosing context's
 * dataset by "join" (parent column: child column). "fields" makes an object, and "column" a field
 * on the enclosing context's dataset. Problems are collected as messages and reading goes on, so
 * one pass reports them all.
 */
public class JsonModelReader {
  private final ParseOptions options;
  private final List<Pair<String, DatasetModel>> collections = new ArrayList<>();
  private final List<String> messages = new ArrayList<>();

  public JsonModelReader(JsonObject json, ParseOptions options) {
    this.options = options;
    // A model without collections reads as empty, which the parser reports itself.
    JsonElement collectionsJson = json.get("collections");
    if (collectionsJson == null)
      return;
    JsonObject spec = asObject("collections", collectionsJson);
    if (spec == null)
      return;
    for (Map.Entry<String, JsonElement> entry : spec.entrySet()) {
      readCollection(entry.getKey(), entry.getValue());
    }
  }

  public List<Pair<String, DatasetModel>> getCollections() {
    return collections;
  }

  public List<String> getMessages() {
    return messages;
  }

  private void readCollection(String name, JsonElement json) {
    JsonObject spec = asObject(name, json);
    if (spec == null)
      return;
    if (!spec.has("table") && !spec.has("query")) {
      messages.add(String.format("Collection '%s' has no \"table\" or \"query\"", name));
      return;
    }
    // Dataset names must be unique within a model, since joins and fields refer to them by name.
    Set<String> datasetNames = new HashSet<>();
    Dataset dataset = readDataset(name, name, spec, datasetNames);
    if (dataset == null)
      return;
    DatasetModel model = new DatasetModel(dataset);
    readFields(name, spec, model.getRootNode(), dataset.getName(), datasetNames);
    collections.add(new Pair<>(name, model));
  }

  private Dataset readDataset(String path, String key, JsonObject spec, Set<String> datasetNames) {
    Dataset dataset;
    if (spec.has("table")) {
      String table = text(path, spec, "table");
      if (table == null)
        return null;
      dataset = new FullTableDataset(PatternMatcher.makeUnique(table, datasetNames), table);
    } else {
      String query = text(path, spec, "query");
      if (query == null)
        return null;
      dataset = new CustomSqlDataset(PatternMatcher.makeUnique(key, datasetNames), query);
    }
    datasetNames.add(dataset.getName());
    return dataset;
  }

  private void readFields(String path, JsonObject spec, ObjectNode target, String datasetName, Set<String> datasetNames) {
    if (!spec.has("fields"))
      return;
    JsonObject fields = asObject(path + ".fields", spec.get("fields"));
    if (fields == null)
      return;
    for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
      String key = entry.getKey();
      String fieldPath = path + "." + key;
      if (!NameSanitizer.toSafeName(key).equals(key)) {
        if (!options.isSanitizeNames()) {
          messages.add(String.format("'%s' is not a valid MongoDB field name", fieldPath));
          continue;
        }
        key = NameSanitizer.toUniqueName(key, target.getKeys());
      }
      ModelNode node = readNode(fieldPath, key, entry.getValue(), datasetName, datasetNames);
      if (node != null)
        target.put(key, node);
    }
  }

  private ModelNode readNode(String path, String key, JsonElement json, String datasetName, Set<String> datasetNames) {
    JsonObject spec = asObject(path, json);
    if (spec == null)
      return null;
    if (spec.has("table") || spec.has("query")) {
      Dataset dataset = readDataset(path, key, spec, datasetNames);
      List<JoinCondition> joinConditions = readJoin(path, spec);
      if (dataset == null || joinConditions == null)
        return null;
      ChildNode childNode = new ChildNode(new DatasetContext(dataset, datasetName, joinConditions));
      ObjectNode content = new ObjectNode();
      readFields(path, spec, content, dataset.getName(), datasetNames);
      childNode.setContent(content);
      return childNode;
    }
    if (spec.has("column")) {
      String column = text(path, spec, "column");
      if (!spec.has("type")) {
        messages.add(String.format("'%s' has no \"type\"", path));
        return null;
      }
      String type = text(path, spec, "type");
      if (column == null || type == null)
        return null;
      return new FieldNode(new ColumnRef(datasetName, column), type);
    }
    if (spec.has("fields")) {
      ObjectNode objectNode = new ObjectNode();
      readFields(path, spec, objectNode, datasetName, datasetNames);
      return objectNode;
    }
    messages.add(String.format("'%s' has no \"column\", \"fields\", \"table\" or \"query\"", path));
    return null;
  }

  /**
   * The join conditions to the enclosing dataset; null, with a message, when there are none.
   */
  private List<JoinCondition> readJoin(String path, JsonObject spec) {
    JsonObject join = spec.has("join") ? asObject(path + ".join", spec.get("join")) : null;
    if (join == null || join.size() == 0) {
      messages.add(String.format("'%s' has no \"join\" columns", path));
      return null;
    }
    List<JoinCondition> joinConditions = new ArrayList<>();
    for (String parentColumn : join.keySet()) {
      String childColumn = text(path + ".join", join, parentColumn);
      if (childColumn == null)
        return null;
      joinConditions.add(new JoinCondition(parentColumn, childColumn));
    }
    return joinConditions;
  }

  private JsonObject asObject(String path, JsonElement json) {
    if (json.isJsonObject())
      return json.getAsJsonObject();
    messages.add(String.format("'%s' must be an object", path));
    return null;
  }

  private String text(String path, JsonObject spec, String member) {
    JsonElement value = spec.get(member);
    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString())
      return value.getAsString();
    messages.add(String.format("\"%s\" of '%s' must be text", member, path));
    return null;
  }
}
