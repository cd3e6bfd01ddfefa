/*
 * Walks each document's BSON tree and counts every value into the report's field tree: each value
 * adds one to its field and one to the instance for its type name, and Object or Array values
 * recurse into that instance's child fields, array elements under their position. After the
 * documents are counted, every instance in the whole tree is told once that it changed.
 */
package t3.document.model;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.bson.BsonType;
import org.bson.BsonValue;
import org.bson.Document;

/**
 * Counts the fields and types of documents into a report's tree, e.g. from a MongoCollection's
 * find(). A report analysed again adds the new documents to its counts.
 */
public class SchemaAnalyzer {

  public static void analyze(ChartReportBase report, Iterable<Document> documents) {
    Date start = new Date();
    // The start time stays that of the first pass, while durationMillis adds up only each pass's
    // own time.
    if (report.startTime == null) report.startTime = start;
    for (Document document : documents) {
      add(report.rootNode, document.toBsonDocument());
      report.analyzedDocumentCount++;
    }
    report.endTime = new Date();
    report.durationMillis += report.endTime.getTime() - start.getTime();
    report.version++;
    fireChanged(report.rootNode);
  }

  private static void add(FieldNode field, BsonValue value) {
    field.count++;
    String type = typeName(value.getBsonType());
    InstanceNode instance = field.instances.computeIfAbsent(type, t -> new InstanceNode(field, t));
    instance.count++;
    if (value.isDocument()) {
      for (Map.Entry<String, BsonValue> entry : value.asDocument().entrySet()) {
        add(instance.fields.computeIfAbsent(entry.getKey(), n -> new FieldNode(n, instance, false)), entry.getValue());
      }
    } else if (value.isArray()) {
      int index = 0;
      for (BsonValue element : value.asArray()) {
        // ++index makes positions start at 1, so the first elements of all arrays at this path
        // share the field "1".
        add(instance.fields.computeIfAbsent(Integer.toString(++index), n -> new FieldNode(n, instance, true)), element);
      }
    }
  }

  // OBJECT_ID gives "ObjectId"; an embedded document is an "Object".
  private static String typeName(BsonType type) {
    if (type == BsonType.DOCUMENT) return "Object";
    StringBuilder name = new StringBuilder();
    // DATE_TIME splits into DATE and TIME and becomes "DateTime".
    for (String part : type.name().split("_")) {
      name.append(StringUtils.capitalize(part.toLowerCase()));
    }
    return name.toString();
  }

  private static void fireChanged(FieldNode field) {
    for (InstanceNode instance : field.getInstances()) {
      instance.fireChanged();
      instance.getFields().forEach(SchemaAnalyzer::fireChanged);
    }
  }
}
