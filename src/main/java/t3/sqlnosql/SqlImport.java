package t3.sqlnosql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.math3.util.Pair;
import org.bson.Document;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.InsertOneModel;
import com.mongodb.client.model.ReplaceOneModel;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.WriteModel;

import app.utils.document.FieldType;
import t3.sqlnosql.column.ColumnInfo;
import t3.utils.dataset.ChildNode;
import t3.utils.dataset.ColumnRef;
import t3.utils.dataset.DataNode;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.DatasetJoin;
import t3.utils.dataset.DatasetModel;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.JoinCondition;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.ObjectNode;
import t3.utils.export.InsertionMode;

/**
 * Runs import units: one document per row of the unit's root dataset, shaped by its model. A
 * nested context becomes an array with one element per row of its dataset that matches the
 * enclosing row under the join conditions; a join inside a context adds the first matching row of
 * its dataset.
 */
public class SqlImport {
  private static final int BATCH_SIZE = 1000;

  private final SqlSource source;
  private final Connection connection;

  public SqlImport(SqlSource source, Connection connection) {
    this.source = source;
    this.connection = connection;
  }

  private interface RowConsumer {
    void accept(Map<String, Object> row) throws SQLException;
  }

  /**
   * @return The number of documents written.
   */
  public int run(DataNode unit, MongoClient client) throws SQLException {
    DatasetModel model = unit.getModel();
    Dataset rootDataset = model.getRootDataset();
    // Nested datasets are read once and matched in memory; the root dataset is streamed.
    Rows rows = new Rows();
    for (Dataset dataset : model.listAllDatasets()) {
      if (dataset != rootDataset && !rows.byDataset.containsKey(dataset.getName())) {
        List<Map<String, Object>> datasetRows = new ArrayList<>();
        read(dataset, datasetRows::add);
        rows.byDataset.put(dataset.getName(), datasetRows);
      }
    }
    MongoCollection<Document> target = client.getDatabase(unit.getTargetDatabase()).getCollection(unit.getTargetCollection());
    if (unit.getInsertionMode() == InsertionMode.DROP_AND_INSERT)
      target.drop();
    List<Document> batch = new ArrayList<>();
    int[] count = {0};
    read(rootDataset, row -> {
      Map<String, Map<String, Object>> scope = new HashMap<>();
      scope.put(rootDataset.getName(), row);
      join(model.getRoot().getContext(), scope, rows);
      batch.add((Document) valueOf(model.getRootNode(), scope, rows));
      if (batch.size() == BATCH_SIZE) {
        count[0] += write(target, batch, unit.getInsertionMode());
        batch.clear();
      }
    });
    return count[0] + write(target, batch, unit.getInsertionMode());
  }

  private void read(Dataset dataset, RowConsumer consumer) throws SQLException {
    String sql = source.toSql(connection, dataset);
    if (sql == null)
      return;
    try (PreparedStatement statement = connection.prepareStatement(sql); ResultSet rs = statement.executeQuery()) {
      List<ColumnInfo> columns = ColumnInfo.of(rs.getMetaData());
      while (rs.next()) {
        // Models name columns as the user or a JSON file wrote them, drivers may fold their case
        Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < columns.size(); i++) {
          row.put(columns.get(i).getName(), rs.getObject(i + 1));
        }
        consumer.accept(row);
      }
    }
  }

  private static void join(DatasetContext context, Map<String, Map<String, Object>> scope, Rows rows) {
    for (DatasetJoin join : context.getResolvedJoins()) {
      List<Map<String, Object>> matching = rows.matching(join.getDataset().getName(), join.getJoinConditions(),
          scope.get(join.getParentDatasetName()));
      if (!matching.isEmpty())
        scope.put(join.getDataset().getName(), matching.get(0));
    }
  }

  /**
   * The nested datasets' rows, and per join their rows grouped by the text of the join columns,
   * so that each lookup is one map access instead of a pass over the dataset.
   */
  private static final class Rows {
    final Map<String, List<Map<String, Object>>> byDataset = new HashMap<>();
    private final Map<List<JoinCondition>, Map<List<String>, List<Map<String, Object>>>> byKey = new IdentityHashMap<>();

    /**
     * The dataset's rows that match the parent row under the conditions, in their read order.
     */
    List<Map<String, Object>> matching(String dataset, List<JoinCondition> conditions, Map<String, Object> parentRow) {
      List<String> key = parentRow == null ? null : key(parentRow, conditions, true);
      if (key == null)
        return Collections.emptyList();
      return byKey.computeIfAbsent(conditions, c -> {
        Map<List<String>, List<Map<String, Object>>> groups = new HashMap<>();
        for (Map<String, Object> row : byDataset.get(dataset)) {
          List<String> rowKey = key(row, c, false);
          if (rowKey != null)
            groups.computeIfAbsent(rowKey, k -> new ArrayList<>()).add(row);
        }
        return groups;
      }).getOrDefault(key, Collections.emptyList());
    }

    /**
     * SQL NULL matches nothing, so a row with a null join column has no key; keys of different
     * Java types (INT against BIGINT) match by their text.
     */
    private static List<String> key(Map<String, Object> row, List<JoinCondition> conditions, boolean parent) {
      List<String> key = new ArrayList<>();
      for (JoinCondition condition : conditions) {
        Object value = row.get(parent ? condition.getParentTableColumn() : condition.getChildTableColumn());
        if (value == null)
          return null;
        key.add(value.toString());
      }
      return key;
    }
  }

  private static Object valueOf(ModelNode node, Map<String, Map<String, Object>> scope, Rows rows) throws SQLException {
    if (node instanceof FieldNode) {
      ColumnRef ref = ((FieldNode) node).getColumnRef();
      Map<String, Object> row = scope.get(ref.getDatasetName());
      return row == null ? null : SqlTypeMapper.convert(row.get(ref.getColumn()), FieldType.fromString(((FieldNode) node).getValueType()));
    }
    if (node instanceof ObjectNode) {
      Document document = new Document();
      for (Pair<String, ModelNode> entry : ((ObjectNode) node).getEntries()) {
        document.append(entry.getKey(), valueOf(entry.getValue(), scope, rows));
      }
      return document;
    }
    if (node instanceof ChildNode) {
      DatasetContext context = ((ChildNode) node).getContext();
      List<Object> elements = new ArrayList<>();
      for (Map<String, Object> row : rows.matching(context.getDataset().getName(), context.getJoinConditions(),
          scope.get(context.getParentDatasetName()))) {
        Map<String, Map<String, Object>> childScope = new HashMap<>(scope);
        childScope.put(context.getDataset().getName(), row);
        join(context, childScope, rows);
        elements.add(valueOf(((ChildNode) node).getContent(), childScope, rows));
      }
      return elements;
    }
    return null;
  }

  private static int write(MongoCollection<Document> target, List<Document> documents, InsertionMode mode) {
    if (documents.isEmpty())
      return 0;
    if (mode != InsertionMode.UPSERT) {
      target.insertMany(documents);
      return documents.size();
    }
    List<WriteModel<Document>> writes = new ArrayList<>();
    for (Document document : documents) {
      writes.add(document.containsKey("_id")
          ? new ReplaceOneModel<>(Filters.eq("_id", document.get("_id")), document, new ReplaceOptions().upsert(true))
          : new InsertOneModel<>(document));
    }
    target.bulkWrite(writes);
    return documents.size();
  }
}
