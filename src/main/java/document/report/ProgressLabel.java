package document.report;

/**
 * Where the report shows how far it has got, e.g. a label's setText.
 */
public interface ProgressLabel {
	void setText(String text);
}
