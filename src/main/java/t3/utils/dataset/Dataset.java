package t3.utils.dataset;

import java.util.Map;

/**
 * A Dataset represents a SQL set of rows or columns which can be included in
 * a {@link DatasetContext} to retrieve its values and produce a result.
 */
public abstract class Dataset {
  /**
   * Map key whose value selects the Dataset subclass in fromMap.
   */
  static final String DATASET_TYPE_KEY = "DATASET_TYPE";
  static final String FULL_TABLE_TYPE = "FULL_TABLE";
  static final String CUSTOM_SQL_TYPE = "CUSTOM_SQL_QUERY";
  static final String NO_DATA_TYPE = "NO_DATA_DATASET";
  private String name;

  public Dataset(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  abstract Map toMap();

  static Dataset fromMap(Map map) {
    String datasetType = (String)map.get(DATASET_TYPE_KEY);
    // A map without a type entry is read as a full-table dataset.
    if (datasetType == null) {
      return FullTableDataset.fromMap(map);
    } else switch (datasetType) {
      case FULL_TABLE_TYPE: return FullTableDataset.fromMap(map);
      case CUSTOM_SQL_TYPE: return CustomSqlDataset.fromMap(map);
      case NO_DATA_TYPE: return NoDataDataset.fromMap(map);
      // An unknown type value cannot be read and throws.
      default: throw new UnsupportedOperationException();
    }
  }
}
