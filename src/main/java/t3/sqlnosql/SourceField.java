package t3.sqlnosql;

/**
 * A field of the target document whose value is read from the SQL source.
 */
public interface SourceField {
}
