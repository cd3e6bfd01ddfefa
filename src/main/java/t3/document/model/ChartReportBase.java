package t3.document.model;

import java.util.Date;

/**
 * One schema analysis of a collection: the tree of its fields under the root node, and what the
 * report's header and summary tell about the run.
 */
public class ChartReportBase {

  /** How the analysed documents were picked from the collection. */
  public enum ScanMode {
    ALL_DOCS, FIRST_DOCS, LAST_DOCS, RANDOM_DOCS, CUSTOM
  }

  public final FieldNode rootNode;
  private final ScanMode scanMode;
  private final String username;
  // Set by SchemaAnalyzer; each pass adds to the counts and is one more version.
  int version;
  long durationMillis;
  Date startTime;
  Date endTime;
  long analyzedDocumentCount;

  public ChartReportBase(String name, ScanMode scanMode, String username) {
    this.rootNode = new FieldNode(name, null, false);
    this.scanMode = scanMode;
    this.username = username;
  }

  public ScanMode getScanMode() {
    return scanMode;
  }

  public String getName() {
    return rootNode.getName();
  }

  public int getVersion() {
    return version;
  }

  public long getDurationMillis() {
    return durationMillis;
  }

  public Date getStartTime() {
    return startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public String getUsername() {
    return username;
  }

  public long getAnalyzedDocumentCount() {
    return analyzedDocumentCount;
  }

  public String getSummaryTitle() {
    return "Summary";
  }

  public String getSummaryBody() {
    long rootFields = rootNode.getInstances().stream().mapToLong(i -> i.getFields().size()).sum();
    return analyzedDocumentCount + " documents of " + getName() + " were analysed. They hold " + rootFields
        + " fields at the root level and " + (countPaths(rootNode) - 1) + " field paths in all.";
  }

  public String getSummaryFooter() {
    return "Each probability is computed from the analysed documents only.";
  }

  private static long countPaths(FieldNode field) {
    return 1 + field.getInstances().stream()
        .flatMap(i -> i.getFields().stream())
        .mapToLong(ChartReportBase::countPaths)
        .sum();
  }
}
