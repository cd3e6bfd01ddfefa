package t3.sqlnosql.column;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A column of a SQL dataset as the JDBC driver describes it.
 */
public class ColumnInfo {
  private final String name;
  /**
   * One of {@link java.sql.Types}.
   */
  private final int sqlType;
  private final String typeName;

  public ColumnInfo(String name, int sqlType, String typeName) {
    this.name = name;
    this.sqlType = sqlType;
    this.typeName = typeName;
  }

  public String getName() {
    return name;
  }

  public int getSqlType() {
    return sqlType;
  }

  public String getTypeName() {
    return typeName;
  }

  /**
   * The columns in result order, named by their labels, as rows read from the same statement are.
   */
  public static List<ColumnInfo> of(ResultSetMetaData metaData) throws SQLException {
    List<ColumnInfo> columns = new ArrayList<>();
    for (int i = 1; i <= metaData.getColumnCount(); i++) {
      columns.add(new ColumnInfo(metaData.getColumnLabel(i), metaData.getColumnType(i), metaData.getColumnTypeName(i)));
    }
    return columns;
  }
}
