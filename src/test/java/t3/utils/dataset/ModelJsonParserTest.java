/*
 * Checks ModelJsonParser, which reads a JSON document with a "collections" object into one named
 * DatasetModel per collection, in document order. Each collection and each nested entry names a
 * table or query. Field entries give a column and type, entries with only "fields" give a nested
 * object, and a table or query with "join" gives a ChildNode joined to its parent. Problems are
 * collected instead of stopping at the first and thrown together in a ModelParseException.
 * ParseOptions decides whether bad field names are reported or renamed.
 */
package t3.utils.dataset;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.util.Pair;
import org.junit.Test;

import t3.sqlnosql.common.ParseOptions;

public class ModelJsonParserTest {
  /**
   * With false, invalid field names are reported as errors; the last test shows true renames them
   * instead.
   */
  private static final ParseOptions STRICT = new ParseOptions(false);

  /**
   * Parses json expecting a failure and returns the exception's messages; a successful parse fails
   * the test, so the null is never returned.
   */
  private static List<String> messagesOf(String json, ParseOptions options) {
    try {
      ModelJsonParser.parse(json, options);
      fail("parsed " + json);
      return null;
    } catch (ModelParseException e) {
      return e.getMessages();
    }
  }

  private static FieldNode field(String dataset, String column, String type) {
    return new FieldNode(new ColumnRef(dataset, column), type);
  }

  @Test
  public void goodModelReadsIntoCollections() throws Exception {
    String json = """
      { "collections": {
          "customers": { "table": "customer", "fields": {
            "name": { "column": "name", "type": "string" },
            "address": { "fields": { "city": { "column": "city", "type": "string" } } },
            "orders": { "query": "select * from orders", "join": { "id": "customer_id" },
                        "fields": { "total": { "column": "total", "type": "double" } } },
            "referrer": { "table": "customer", "join": { "referrer_id": "id" },
                          "fields": { "name": { "column": "name", "type": "string" } } } } },
          "cities": { "table": "city" } } }
      """;
    List<Pair<String, DatasetModel>> collections = ModelJsonParser.parse(json, STRICT);

    // The root dataset is named after its table "customer", not after the collection key
    // "customers".
    DatasetModel expected = new DatasetModel(new FullTableDataset("customer", "customer"));
    ObjectNode root = expected.getRootNode();
    root.put("name", field("customer", "name", "string"));
    ObjectNode address = new ObjectNode();
    address.put("city", field("customer", "city", "string"));
    root.put("address", address);
    // A query entry becomes a CustomSqlDataset named by its key, and each join pair gives the
    // parent column first and the child column second.
    ChildNode orders = new ChildNode(new DatasetContext(new CustomSqlDataset("orders", "select * from orders"),
      "customer", singletonList(new JoinCondition("id", "customer_id"))));
    ObjectNode order = new ObjectNode();
    order.put("total", field("orders", "total", "double"));
    orders.setContent(order);
    root.put("orders", orders);
    // The same table twice gets a second, unique dataset name.
    ChildNode referrer = new ChildNode(new DatasetContext(new FullTableDataset("customer_1", "customer"),
      "customer", singletonList(new JoinCondition("referrer_id", "id"))));
    ObjectNode referrerObject = new ObjectNode();
    referrerObject.put("name", field("customer_1", "name", "string"));
    referrer.setContent(referrerObject);
    root.put("referrer", referrer);

    assertEquals(2, collections.size());
    assertEquals("customers", collections.get(0).getKey());
    assertEquals(expected, collections.get(0).getValue());
    // A collection with only a table gives a model holding just its root dataset.
    assertEquals(new DatasetModel(new FullTableDataset("city", "city")), collections.get(1).getValue());
  }

  @Test
  public void unparseableTextAndEmptyModelsAreReported() {
    List<String> unparseable = singletonList("Couldn't parse the given JSON content");
    // Truncated JSON and a top-level array give the same single parse message.
    assertEquals(unparseable, messagesOf("{ \"collections\": ", STRICT));
    assertEquals(unparseable, messagesOf("[1]", STRICT));
    List<String> empty = singletonList("The file doesn't contain any MongoDB collection");
    // A missing "collections" key and an empty collections object are treated alike.
    assertEquals(empty, messagesOf("{}", STRICT));
    assertEquals(empty, messagesOf("{ \"collections\": {} }", STRICT));
  }

  @Test
  public void readerReportsEveryProblem() {
    String json = """
      { "collections": {
          "a": { "fields": {} },
          "b": { "table": "b", "fields": {
            "n": { "column": "n" },
            "x.y": { "column": "x", "type": "int" },
            "c": { "table": "c" },
            "o": { "fields": { "q": 5 } },
            "t": { "column": 7, "type": "int" } } } } }
      """;
    // Messages follow document order and name each entry by its dotted path. "a" has fields but no
    // source. "b.c" has a table but no join. "b.o.q" is the number 5 where an object is needed.
    // "b.t" has a numeric column.
    assertEquals(Arrays.asList(
      "Collection 'a' has no \"table\" or \"query\"",
      "'b.n' has no \"type\"",
      "'b.x.y' is not a valid MongoDB field name",
      "'b.c' has no \"join\" columns",
      "'b.o.q' must be an object",
      "\"column\" of 'b.t' must be text"), messagesOf(json, STRICT));
  }

  @Test
  public void unsafeNamesAreMadeSafeAndUniqueWhenTheOptionsSaySo() throws Exception {
    String json = """
      { "collections": { "b": { "table": "b", "fields": {
          "x.y": { "column": "x", "type": "int" },
          "$x_y": { "column": "y", "type": "int" } } } } }
      """;
    // With renaming on, "x.y" becomes "x_y", and "$x_y" also becomes "x_y", so the second one
    // takes the suffix _1.
    List<Pair<String, DatasetModel>> collections = ModelJsonParser.parse(json, new ParseOptions(true));
    DatasetModel model = collections.get(0).getValue();
    assertEquals(Arrays.asList("x_y", "x_y_1"), model.getRootNode().getKeys());
  }
}
