package document.report;

/**
 * Heading levels of the report; levels past the document format's deepest one are written as that one.
 */
public enum HeadingLevel {
	Heading1, Heading2, Heading3, Heading4, Heading5, Heading6, Heading7, Heading8, Heading9
}
