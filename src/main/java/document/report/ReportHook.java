/*
 * Declares an empty interface with no methods in this package.
 */
package document.report;

public interface ReportHook {
}
