/*
 * Exercises DatasetModel, a tree of nodes over datasets. ObjectNode keys hold FieldNodes pointing
 * at a dataset column, nested ObjectNodes, or ChildNodes whose DatasetContext brings in another
 * dataset joined to a named parent by column conditions. A context can have further DatasetJoins
 * hanging off it. The fixture is rebuilt before each test, and tests change it in place. The tests
 * cover listing in tree order, map round trips, equality, renaming a dataset wherever it is named,
 * pruning unused datasets, removing a context, grouping join columns and lookups through
 * ModelIndex.
 */
package t3.utils.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import t3.utils.TypeFilter;

public class DatasetModelTest {
  /**
   * The dataset name comes first and the table it reads second; products reads a SQL query instead
   * of a table.
   */
  private final Dataset customers = new FullTableDataset("customers", "customer");
  private final Dataset orders = new FullTableDataset("orders", "orders");
  private final Dataset products = new CustomSqlDataset("products", "select * from product");
  private DatasetModel model;
  private DatasetContext ordersContext;
  /**
   * Kept as fields so tests can check identity and renaming on these exact objects.
   */
  private ChildNode ordersNode;
  private ObjectNode order;
  private FieldNode city;
  private FieldNode total;

  /**
   * customers { name, address { city }, orders: context on orders joined by id = customer_id,
   * with products joined on orders { total, product } }
   */
  @Before
  public void build() {
    model = new DatasetModel(customers);
    ObjectNode root = model.getRootNode();
    root.put("name", field("customers", "name"));
    // addKey puts an empty ObjectNode under the key, which the cast below relies on.
    model.addKey(root, "address");
    city = field("customers", "city");
    ((ObjectNode) root.get("address")).put("city", city);
    // orders joins its parent customers on customers.id = orders.customer_id; the products join
    // links orders.product_id to products.id.
    ordersContext = new DatasetContext(orders, "customers", conditions("id", "customer_id"));
    ordersContext.getJoins().add(new DatasetJoin(products, "orders", conditions("product_id", "id")));
    ordersNode = new ChildNode(ordersContext);
    order = new ObjectNode();
    total = field("orders", "total");
    order.put("total", total);
    order.put("product", field("products", "title"));
    ordersNode.setContent(order);
    root.put("orders", ordersNode);
  }

  private static FieldNode field(String dataset, String column) {
    return new FieldNode(new ColumnRef(dataset, column), "string");
  }

  private static List<JoinCondition> conditions(String parentColumn, String childColumn) {
    return Arrays.asList(new JoinCondition(parentColumn, childColumn));
  }

  /**
   * Adds a ChildNode holding an empty object under the key, joined to parentName on id =
   * parent_id, and returns it so the test can reach its context.
   */
  private ChildNode nest(ObjectNode into, String key, Dataset dataset, String parentName) {
    ChildNode node = new ChildNode(new DatasetContext(dataset, parentName, conditions("id", "parent_id")));
    node.setContent(new ObjectNode());
    into.put(key, node);
    return node;
  }

  @Test
  public void buildingListsNodesAndDatasetsInTreeOrder() {
    // The root's dataset comes first, then orders from the ChildNode's context, then products from
    // that context's join.
    assertEquals(Arrays.asList(customers, orders, products), model.listAllDatasets());
    assertSame(model.getRoot(), model.listAllNodes().get(0));
    // In tree order the field nodes are name, city, total and product; entries 1 and 2 are city
    // and total, so address is walked before orders.
    assertEquals(Arrays.asList(city, total), TypeFilter.filter(model.listAllNodes(), FieldNode.class).subList(1, 3));
  }

  @Test
  public void mapRoundTripKeepsEveryNodeAndDatasetKind() {
    // The alias, a NoDataDataset join with a null child column, and a ChildNode whose content is
    // cleared are added so the round trip must carry each of them.
    model.addAlias(order, "purchase");
    model.getRoot().getContext().getJoins().add(new DatasetJoin(new NoDataDataset("none"), "customers", conditions("a", null)));
    nest(order, "empty", orders, "orders").clearContent();

    DatasetModel copy = DatasetModel.fromMap(model.toMap());

    assertEquals(model, copy);
    assertEquals(model.toMap(), copy.toMap());
    // The root context has neither a parent name nor join conditions, and both come back as null
    // rather than empty.
    assertNull(copy.getRoot().getContext().getParentDatasetName());
    assertNull(copy.getRoot().getContext().getJoinConditions());
    model.getRoot().clearContent();
    // With the root's content cleared the map still loads, giving a null root node.
    assertNull(DatasetModel.fromMap(model.toMap()).getRootNode());
  }

  private DatasetModel withChild(String parentName, List<JoinCondition> joinConditions) {
    DatasetModel m = new DatasetModel(customers);
    ChildNode child = new ChildNode(new DatasetContext(orders, parentName, joinConditions));
    child.setContent(new ObjectNode());
    m.getRootNode().put("x", child);
    return m;
  }

  @Test
  public void equalityComparesNodeClassesParentNamesJoinConditionsAndContent() {
    // null and an empty list are different values for both the parent name and the conditions, and
    // each inequality is checked both ways round.
    assertEquals(withChild(null, null), withChild(null, null));
    assertNotEquals(withChild(null, null), withChild("customers", null));
    assertNotEquals(withChild("customers", null), withChild(null, null));
    assertNotEquals(withChild("customers", null), withChild("customers", Collections.emptyList()));
    assertNotEquals(withChild("customers", Collections.emptyList()), withChild("customers", null));

    DatasetModel objectUnderX = new DatasetModel(customers);
    objectUnderX.getRootNode().put("x", new ObjectNode());
    // A plain ObjectNode under x differs from a ChildNode holding an empty object, so the node
    // class takes part in equality.
    assertNotEquals(withChild(null, null), objectUnderX);

    DatasetModel cleared = withChild(null, null);
    ((ChildNode) cleared.getRootNode().get("x")).clearContent();
    // A ChildNode with cleared content differs from one holding an empty object, in both
    // directions.
    assertNotEquals(withChild(null, null), cleared);
    assertNotEquals(cleared, withChild(null, null));

    DatasetModel reordered = new DatasetModel(customers);
    reordered.getRootNode().put("orders", ordersNode);
    reordered.getRootNode().put("name", model.getRootNode().get("name"));
    reordered.getRootNode().put("address", model.getRootNode().get("address"));
    // The same keys and nodes in another order make a different model, so key order is part of
    // equality.
    assertNotEquals(model, reordered);
  }

  @Test
  public void renameDatasetRepointsContextsJoinsAndFields() {
    Dataset shipments = new FullTableDataset("shipments", "shipment");
    ChildNode shipmentsNode = nest(order, "shipments", shipments, "orders");
    FieldNode shippedOrder = field("orders", "number");
    ((ObjectNode) shipmentsNode.getContent()).put("order", shippedOrder);
    ((ObjectNode) shipmentsNode.getContent()).put("date", field("shipments", "date"));

    // renameDataset changes the dataset's own name and every reference to it by name: context
    // parent names, join parent names and field column refs, including the field two levels down
    // in shipments.
    model.renameDataset("orders", "sales");

    assertEquals("sales", orders.getName());
    assertEquals("sales", shipmentsNode.getContext().getParentDatasetName());
    assertEquals("sales", ordersContext.getJoins().get(0).getParentDatasetName());
    assertEquals("sales", total.getColumnRef().getDatasetName());
    assertEquals("sales", shippedOrder.getColumnRef().getDatasetName());
    // customers is not renamed, so the orders context keeps its parent.
    assertEquals("customers", ordersContext.getParentDatasetName());
    // With every reference moved to the new name, no dataset is left unused.
    assertFalse(model.hasUnusedDatasets());
  }

  @Test
  public void unusedDatasetsAreFoundOverSeveralPassesAndTheRootIsKept() {
    DatasetModel m = new DatasetModel(customers);
    Dataset a = new FullTableDataset("a", "a");
    Dataset b = new FullTableDataset("b", "b");
    Dataset c = new FullTableDataset("c", "c");
    // b hangs on a, so a only becomes unused once b is gone; c's context names the root only.
    m.getRoot().getContext().getJoins().add(new DatasetJoin(a, "customers", conditions("id", "a_id")));
    m.getRoot().getContext().getJoins().add(new DatasetJoin(b, "a", conditions("id", "b_id")));
    nest(m.getRootNode(), "empty", c, "customers");

    // a is already reported together with b and c, so one call gathers as many passes as the chain
    // needs; the root dataset customers is not included.
    assertEquals(new HashSet<>(Arrays.asList(a, b, c)), m.getUnusedDatasets());
    assertEquals(4, m.listAllDatasets().size());

    m.removeUnusedDatasets();

    // Removing drops a and b from the root joins and the "empty" key along with c's context,
    // leaving only the root dataset.
    assertEquals(Arrays.asList(customers), m.listAllDatasets());
    assertNull(m.getRootNode().get("empty"));
    assertFalse(m.hasUnusedDatasets());
  }

  @Test
  public void removeContextTakesOnlyTheNestedContext() {
    DatasetModel before = DatasetModel.fromMap(model.toMap());
    // Removing the root context leaves the model unchanged, compared with a copy taken through a
    // map round trip beforehand.
    model.removeContext(model.getRoot().getContext());
    assertEquals(before, model);

    ChildNode shipmentsNode = nest(order, "shipments", new FullTableDataset("shipments", "s"), "orders");
    ChildNode direct = new ChildNode(new DatasetContext(products, "orders", conditions("p", "q")));
    ChildNode inner = new ChildNode(new DatasetContext(customers, "products", conditions("q", "r")));
    direct.setContent(inner);
    order.put("direct", direct);

    model.removeContext(shipmentsNode.getContext());
    // Removing a context held directly under a key deletes that key and leaves the nodes above it
    // in place.
    assertNull(order.get("shipments"));
    assertSame(ordersNode, model.getRootNode().get("orders"));

    // When the removed context belongs to a ChildNode that is the content of another ChildNode,
    // the outer ChildNode stays and its content becomes null.
    model.removeContext(inner.getContext());
    assertSame(direct, order.get("direct"));
    assertNull(direct.getContent());
  }

  @Test
  public void joinColumnsAreGroupedByDataset() {
    // Columns come from join conditions and field refs alike. customers gets id from the orders
    // join plus name and city from fields. orders gets customer_id and product_id from joins plus
    // total. products gets id from its join plus title.
    Map<String, HashSet<String>> expected = new HashMap<>();
    expected.put("customers", new HashSet<>(Arrays.asList("id", "name", "city")));
    expected.put("orders", new HashSet<>(Arrays.asList("customer_id", "product_id", "total")));
    expected.put("products", new HashSet<>(Arrays.asList("id", "title")));
    assertEquals(expected, model.getJoinColumnsByDataset());
  }

  @Test
  public void modelIndexFindsParentsContextsAndResolvedDatasets() {
    Dataset details = new FullTableDataset("details", "detail");
    // Listed before the join it hangs on; the orphan's parent is nowhere in the context.
    ordersContext.getJoins().add(0, new DatasetJoin(details, "products", conditions("id", "product_id")));
    ordersContext.getJoins().add(new DatasetJoin(new NoDataDataset("orphan"), "missing", conditions("a", "b")));
    ModelIndex index = new ModelIndex(model);
    DatasetContext rootContext = model.getRoot().getContext();

    // getParentNode gives the ObjectNode holding a node, and null for the root.
    assertSame(order, index.getParentNode(total));
    assertSame(model.getRootNode(), index.getParentNode(ordersNode));
    assertNull(index.getParentNode(model.getRootNode()));
    // getContext is the nearest enclosing context: total lies under the orders ChildNode, while
    // city lies only under the root.
    assertSame(ordersContext, index.getContext(total));
    assertSame(ordersContext, index.getContext(ordersNode));
    assertSame(rootContext, index.getContext(city));
    assertSame(rootContext, index.getParentContext(ordersContext));
    assertNull(index.getParentContext(rootContext));
    // collectDatasets starts with the context's dataset and takes a join only once its parent is
    // collected, so products comes before details although details is listed first. The orphan,
    // whose parent "missing" is never reached, is left out, and customers from the parent context
    // comes last.
    assertEquals(Arrays.asList(orders, products, details, customers), index.collectDatasets(ordersContext));
  }
}
