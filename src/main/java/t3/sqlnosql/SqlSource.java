package t3.sqlnosql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import t3.sqlnosql.column.ColumnInfo;
import t3.utils.dataset.CustomSqlDataset;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.FullTableDataset;

/**
 * A SQL database an import reads from, reached over JDBC by its URL (user and password, where
 * needed, are part of the URL).
 */
public class SqlSource {
  private final String name;
  private final String url;

  public SqlSource(String name, String url) {
    this.name = name;
    this.url = url;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public Connection open() throws SQLException {
    return DriverManager.getConnection(url);
  }

  /**
   * The user tables and views; those outside the connection's current schema are qualified with
   * their schema.
   */
  public List<String> listTables(Connection connection) throws SQLException {
    List<String> tables = new ArrayList<>();
    String currentSchema = connection.getSchema();
    try (ResultSet rs = connection.getMetaData().getTables(null, null, "%", null)) {
      while (rs.next()) {
        String schema = rs.getString("TABLE_SCHEM");
        String type = rs.getString("TABLE_TYPE");
        if (type == null || type.toUpperCase().contains("SYSTEM") || isSystemSchema(schema))
          continue;
        String table = rs.getString("TABLE_NAME");
        tables.add(schema == null || schema.equals(currentSchema) ? table : schema + "." + table);
      }
    }
    return tables;
  }

  private static boolean isSystemSchema(String schema) {
    return schema != null && (schema.equalsIgnoreCase("INFORMATION_SCHEMA") || schema.equalsIgnoreCase("pg_catalog")
        || schema.equalsIgnoreCase("sys") || schema.equalsIgnoreCase("mysql") || schema.equalsIgnoreCase("performance_schema"));
  }

  /**
   * The single column of the table's primary key; null when the key has several columns or there
   * is none.
   */
  public String getPrimaryKeyColumn(Connection connection, String table) throws SQLException {
    int dot = table.indexOf('.');
    List<String> columns = new ArrayList<>();
    try (ResultSet rs = connection.getMetaData().getPrimaryKeys(null, dot < 0 ? null : table.substring(0, dot),
        table.substring(dot + 1))) {
      while (rs.next()) {
        columns.add(rs.getString("COLUMN_NAME"));
      }
    }
    return columns.size() == 1 ? columns.get(0) : null;
  }

  /**
   * The statement that reads the dataset's rows; null for a dataset that reads none.
   */
  public String toSql(Connection connection, Dataset dataset) throws SQLException {
    if (dataset instanceof CustomSqlDataset)
      return ((CustomSqlDataset) dataset).getQuery();
    if (!(dataset instanceof FullTableDataset))
      return null;
    DatabaseMetaData metaData = connection.getMetaData();
    String quote = metaData.getIdentifierQuoteString().trim();
    StringBuilder sql = new StringBuilder("SELECT * FROM ");
    String[] parts = ((FullTableDataset) dataset).getTableName().split("\\.", 2);
    for (int i = 0; i < parts.length; i++) {
      if (i > 0)
        sql.append('.');
      sql.append(quote).append(parts[i].replace(quote, quote + quote)).append(quote);
    }
    return sql.toString();
  }

  public List<ColumnInfo> getColumns(Connection connection, Dataset dataset) throws SQLException {
    String sql = toSql(connection, dataset);
    if (sql == null)
      return new ArrayList<>();
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      ResultSetMetaData metaData = statement.getMetaData();
      if (metaData != null)
        return ColumnInfo.of(metaData);
      // Some drivers describe a statement only once it has run
      statement.setMaxRows(1);
      try (ResultSet rs = statement.executeQuery()) {
        return ColumnInfo.of(rs.getMetaData());
      }
    }
  }
}
