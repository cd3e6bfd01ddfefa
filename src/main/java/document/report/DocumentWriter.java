/*
 * Builds the report's HTML in a buffer and saves it as a single UTF-8 file. The header, summary,
 * heading and paragraph methods append in call order. storeImage keeps PNG bytes under a generated
 * id, and addImage later turns them into an inline figure. write wraps the buffer in the page
 * skeleton, using the title from writeHeader, or an empty title if writeHeader was never called.
 */
package document.report;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes the report as one HTML file. Images are embedded as data: URIs, so the file stands alone.
 * Images may be stored from any thread; the text is written by one thread.
 */
public class DocumentWriter {
	private final StringBuilder body = new StringBuilder();
	/**
	 * The concurrent map and the atomic counter let storeImage run on any thread while the body is
	 * appended on one thread.
	 */
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final AtomicInteger imageCount = new AtomicInteger();
	private String title = "";

	/**
	 * Ampersands are replaced first; otherwise the entities added afterwards would be escaped
	 * again, and "<" would end up as "&amp;lt;".
	 */
	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void writeHeader(String title, String description, String subtitle, String details) {
		this.title = title;
		heading(HeadingLevel.Heading1, title);
		writeParagraph(newParagraph().bold(subtitle).build());
		writeText(description);
		writeText(details);
	}

	public void writeSummary(String title, String body, String footer) {
		heading(HeadingLevel.Heading2, title);
		writeText(body);
		writeParagraph("<i>" + escape(footer) + "</i>");
	}

	public void startChartsPage() {
		body.append("<hr style=\"page-break-after: always\">\n");
	}

	public void heading(HeadingLevel level, String text) {
		// Heading1 has ordinal 0, so it becomes h1; Heading9 has ordinal 8, which gives 9 and is
		// capped to h6.
		int h = Math.min(6, level.ordinal() + 1);
		body.append("<h").append(h).append('>').append(escape(text)).append("</h").append(h).append(">\n");
	}

	public ParagraphBuilder newParagraph() {
		return new ParagraphBuilder();
	}

	/**
	 * The argument is inserted unescaped, so callers must pass ready HTML, such as a
	 * ParagraphBuilder result or text already run through escape.
	 */
	public void writeParagraph(String html) {
		body.append("<p>").append(html).append("</p>\n");
	}

	public void writeText(String text) {
		writeParagraph(escape(text));
	}

	/** Keeps PNG bytes until addImage places them; returns their id. */
	public String storeImage(String prefix, byte[] png) {
		// The counter is shared across all prefixes, so the ids "chart1", "img2", "chart3" never
		// repeat within one writer.
		String id = prefix + imageCount.incrementAndGet();
		images.put(id, png);
		return id;
	}

	public void addImage(String title, String id) {
		// The bytes are Base64-encoded straight into the src attribute; the title serves as both
		// the alt text and the visible caption.
		body.append("<figure><img src=\"data:image/png;base64,").append(Base64.getEncoder().encodeToString(images.get(id)))
				.append("\" alt=\"").append(escape(title)).append("\"><figcaption>").append(escape(title)).append("</figcaption></figure>\n");
	}

	public void write(File output, ProgressLabel progress) throws IOException {
		progress.setText("Writing " + output.getName() + "...");
		// The pre-wrap style keeps the line breaks inside paragraph text. The file is written as
		// UTF-8 to match the meta charset, and an existing file is replaced.
		Files.writeString(output.toPath(), "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title)
				+ "</title><style>p { white-space: pre-wrap; }</style></head><body>\n" + body + "</body></html>\n", StandardCharsets.UTF_8);
	}
}
