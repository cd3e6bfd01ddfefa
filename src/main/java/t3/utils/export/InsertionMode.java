/*
 * Lists the three ways an import writes documents into its target collection, each carrying the
 * sentence that toLongDescription returns.
 */
package t3.utils.export;

/**
 * How the documents of an import reach their target collection.
 */
public enum InsertionMode {
  INSERT("Insert: add the documents to the collection"),
  UPSERT("Upsert: replace the documents with the same _id, insert the others"),
  DROP_AND_INSERT("Drop and insert: empty the collection first, then insert the documents");

  private final String longDescription;

  InsertionMode(String longDescription) {
    this.longDescription = longDescription;
  }

  public String toLongDescription() {
    return longDescription;
  }
}
