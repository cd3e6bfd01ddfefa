/*
 * Collects the inline HTML of one paragraph. Each method appends and returns the builder, so calls
 * chain, and build's result goes to DocumentWriter.writeParagraph, as writeHeader does.
 */
package document.report;

import t3.document.model.FieldNode;

/**
 * Builds the HTML of one paragraph of the report.
 */
public class ParagraphBuilder {
	private final StringBuilder html = new StringBuilder();

	public ParagraphBuilder text(String text) {
		html.append(DocumentWriter.escape(text));
		return this;
	}

	public ParagraphBuilder bold(String text) {
		html.append("<b>").append(DocumentWriter.escape(text)).append("</b>");
		return this;
	}

	public ParagraphBuilder node(FieldNode node) {
		// The node's path is escaped and set in code style.
		html.append("<code>").append(DocumentWriter.escape(node.getPath())).append("</code>");
		return this;
	}

	public ParagraphBuilder newLine() {
		html.append("<br>");
		return this;
	}

	public String build() {
		return html.toString();
	}
}
