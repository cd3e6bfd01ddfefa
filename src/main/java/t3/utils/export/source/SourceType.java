package t3.utils.export.source;

/**
 * Stored by name under "type" in a source's map.
 */
public enum SourceType {
  CONNECTION, DATABASE, COLLECTION
}
