package t3.utils.dataset;

import t3.utils.export.InsertionMode;

/**
 * An import unit: the documents its {@link DatasetModel} maps from the SQL source, written into
 * a target collection with an insertion mode. Units excluded from the job stay in it but are not
 * run with it.
 */
public class DataNode {
  private final DatasetModel model;
  private String targetDatabase;
  private String targetCollection;
  private InsertionMode insertionMode = InsertionMode.INSERT;
  private boolean included = true;

  public DataNode(DatasetModel model, String targetDatabase, String targetCollection) {
    this.model = model;
    this.targetDatabase = targetDatabase;
    this.targetCollection = targetCollection;
  }

  public DatasetModel getModel() {
    return model;
  }

  public String getTargetDatabase() {
    return targetDatabase;
  }

  public void setTargetDatabase(String targetDatabase) {
    this.targetDatabase = targetDatabase;
  }

  public String getTargetCollection() {
    return targetCollection;
  }

  public void setTargetCollection(String targetCollection) {
    this.targetCollection = targetCollection;
  }

  public InsertionMode getInsertionMode() {
    return insertionMode;
  }

  public void setInsertionMode(InsertionMode insertionMode) {
    this.insertionMode = insertionMode;
  }

  public boolean isIncluded() {
    return included;
  }

  public boolean isExcluded() {
    return !included;
  }

  public void setIncluded(boolean included) {
    this.included = included;
  }
}
