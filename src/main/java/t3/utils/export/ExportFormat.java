package t3.utils.export;

/**
 * Text form of documents put on the clipboard or written out.
 */
public enum ExportFormat {
    TABLE, JSON_MONGOSH, JSON, CSV, EXCEL
}
