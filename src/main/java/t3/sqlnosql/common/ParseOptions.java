package t3.sqlnosql.common;

/**
 * How a model read from a file is taken in.
 */
public class ParseOptions {
  /**
   * When set, field names that MongoDB does not take (dots, a leading '$') are made safe and
   * unique; otherwise each one is reported as a problem.
   */
  private final boolean sanitizeNames;

  public ParseOptions(boolean sanitizeNames) {
    this.sanitizeNames = sanitizeNames;
  }

  public boolean isSanitizeNames() {
    return sanitizeNames;
  }
}
