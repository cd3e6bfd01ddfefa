package t3.utils.dataset;

import java.util.Map;

import t3.sqlnosql.SourceField;

/**
 * A leaf of the model: one scalar value read from a column of a dataset in the enclosing contexts.
 */
public class FieldNode extends ModelNode implements SourceField {
  private final ColumnRef columnRef;
  /**
   * The name of the type the value is written as in the document.
   */
  private final String valueType;

  public FieldNode(ColumnRef columnRef, String valueType) {
    this.columnRef = columnRef;
    this.valueType = valueType;
  }

  public ColumnRef getColumnRef() {
    return columnRef;
  }

  public String getValueType() {
    return valueType;
  }

  @Override
  String getNodeType() {
    return FIELD_TYPE;
  }

  @Override
  protected void toMap(Map map) {
    map.put("columnRef", columnRef.toMap());
    map.put("valueType", valueType);
  }

  static FieldNode fromMap(Map map) {
    return new FieldNode(ColumnRef.fromMap((Map) map.get("columnRef")), (String) map.get("valueType"));
  }
}
