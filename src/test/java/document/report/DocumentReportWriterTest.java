/*
 * Drives DocumentReportWriter end to end: SchemaAnalyzer fills a ChartReportBase from four BSON
 * documents, the writer generates an HTML report into a temporary folder, and the test runs the
 * SWT event loop until the returned future is done. The tests check headings and their order,
 * percentages, the shortened username, progress messages, a report without charts, cancellation,
 * and the failure that follows when the shell is disposed before charts render. Each test gets a
 * fresh shell and output file, and tearDown disposes the shell unless the test already has.
 */
package document.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.bson.Document;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import t3.document.model.ChartReportBase;
import t3.document.model.ChartReportBase.ScanMode;
import t3.document.model.SchemaAnalyzer;

public class DocumentReportWriterTest {
	/**
	 * A fresh folder per test, so checks that the output file is missing cannot see an earlier
	 * run's file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Display display;
	private Shell shell;
	private File output;
	/**
	 * Collects each progress message the writer sends through its callback, in order.
	 */
	private final List<String> progress = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		display = Display.getDefault();
		shell = new Shell(display);
		output = new File(folder.getRoot(), "report.html");
	}

	@After
	public void tearDown() {
		// The chart failure test disposes the shell itself, so disposing it again here is avoided.
		if (!shell.isDisposed()) shell.dispose();
	}

	// name: String 3, Int32 1; tags: Array 2 with 2 and 1 elements; address: Object 1 holding city, String 1.
	private DocumentReportWriter analysed(String username) {
		ChartReportBase report = new ChartReportBase("shop.people", ScanMode.ALL_DOCS, username);
		SchemaAnalyzer.analyze(report, Arrays.asList(
				new Document("name", "ann").append("tags", Arrays.asList("x", "y")),
				new Document("name", "bob").append("tags", Arrays.asList("z")),
				new Document("name", 7).append("address", new Document("city", "Oslo")),
				new Document("name", "dan").append("address", "none")));
		// The description shows up as its own paragraph in the report.
		report.rootNode.setDescription("People of the shop");
		return new DocumentReportWriter(report);
	}

	private CompletableFuture<?> generate(DocumentReportWriter writer) {
		return writer.generate(shell, new DocumentWriter(), output, progress::add);
	}

	// Runs the SWT loop, which is also the JavaFX thread that renders the charts.
	private void pump(CompletableFuture<?> future, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Stops when the future is done or the deadline passes; a null future keeps the loop
		// running for the whole time.
		while ((future == null || !future.isDone()) && System.currentTimeMillis() < end) {
			// When no event is waiting it sleeps 5 ms instead of spinning.
			if (!display.readAndDispatch()) Thread.sleep(5);
		}
	}

	private String written(CompletableFuture<?> future) throws Exception {
		pump(future, 60000);
		// The future completes with the output file.
		assertEquals(output, future.get());
		// Dispatches events for a further 200 ms after completion, before the file is read.
		pump(null, 200);
		return new String(Files.readAllBytes(output.toPath()), "UTF-8");
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so a match at the very end counts: "a,b,"
		// split on "," gives 3 pieces, so 2 matches.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void reportOfAnalysedCollection() throws Exception {
		// A 60-character username is cut to 47 characters plus "...".
		DocumentReportWriter writer = analysed("u".repeat(60));
		String html = written(generate(writer));

		assertTrue(html.contains("<h1>Analysis Report</h1>"));
		assertTrue(html.contains("<b>shop.people.1</b>"));
		assertTrue(html.contains("<p>People of the shop</p>"));
		assertTrue(html.contains("Username:\t\t" + "u".repeat(47) + "...\n"));
		assertTrue(html.contains("Analyzed Documents:\t4\nScan Mode:\t\tAll documents</p>"));
		// Root fields are name, tags and address; the six paths add tags[1], tags[2] and
		// address.city.
		assertTrue(html.contains("<h2>Summary</h2>\n<p>4 documents of shop.people were analysed. They hold 3 fields at the root level and 6 field paths in all.</p>"));
		assertTrue(html.contains("<h1>Fields Details</h1>"));

		String[] headings = { "1. Field 'name'", "1.1. Instance of type String", "1.2. Instance of type Int32",
				"2. Field 'tags'", "2.1. Instance of type Array", "2.1.1. Field '1'", "2.1.1.1. Instance of type String",
				"2.1.2. Field '2'", "2.1.2.1. Instance of type String", "3. Field 'address'", "3.1. Instance of type Object",
				"3.1.1. Field 'city'", "3.1.1.1. Instance of type String", "3.2. Instance of type String" };
		int at = 0;
		for (String heading : headings) {
			// Each heading must come after the previous one; it is escaped because it holds
			// quotes.
			int next = html.indexOf(DocumentWriter.escape(heading) + "</h", at);
			assertTrue(heading, next > at);
			at = next;
		}
		// The root chart and one per section
		assertEquals(headings.length + 1, count(html, "<img src=\"data:image/png;base64,iVBORw0KGgo"));
		assertTrue(progress.contains("Converting charts to images (15/15)..."));
		assertTrue(progress.contains("Writing report.html..."));

		// address occurs in 2 of the 4 documents.
		assertTrue(html.contains("located inside the root document and has a probability of <b>50%</b>"));
		// name is a String in 3 of 4 documents and an Int32 in 1.
		assertTrue(html.contains("<code>name</code> is of type <b>String</b> is <b>75%</b>"));
		assertTrue(html.contains("<code>name</code> is of type <b>Int32</b> is <b>25%</b>"));
		// tags[2]: in 1 of the 2 arrays, 1 of the 4 documents
		assertTrue(html.contains("probability for it having a <b>2nd</b> element is <b>50%</b>"));
		assertTrue(html.contains("being the <b>2nd</b> element in an array is <b>50%</b>.<br>Across all documents in the sampled data set, there is a <b>25%</b> chance to encounter a value at path <code>tags[2]</code>"));
		// tags[1] is a String in both arrays, which occur in 2 of the 4 documents.
		assertTrue(html.contains("array element <code>tags[1]</code> is of type <b>String</b> is <b>100%</b>.<br>Across all documents in the sampled data set, there is a <b>50%</b> chance"));
		// city: in the only Object address, 1 of the 2 addresses, 1 of the 4 documents
		assertTrue(html.contains("parent <code>address</code> of this field is of type Object, then the probability for this field to occur is <b>100%</b>.<br>"
				+ "Including all possible instances of its parent, the probability for this field to occur is <b>50%</b>.<br>"
				+ "Across all documents in the sampled data set, there is a <b>25%</b> chance to encounter a value at path <code>address.city</code>"));
	}

	@Test
	public void reportWithChartsDisabled() throws Exception {
		DocumentReportWriter writer = analysed("ann");
		// With charts off there is no field details part, no images and no conversion step.
		writer.setChartsDisabled(true);
		String html = written(generate(writer));

		// A short username is written in full.
		assertTrue(html.contains("Username:\t\tann\n"));
		assertTrue(html.contains("<h2>Summary</h2>"));
		assertFalse(html.contains("Fields Details"));
		assertFalse(html.contains("<img"));
		assertFalse(progress.stream().anyMatch(p -> p.startsWith("Converting")));
	}

	@Test
	public void cancelledReportWritesNothing() throws Exception {
		CompletableFuture<?> future = generate(analysed("ann"));
		// Cancelled at once; the loop then runs for a second to let any pending work happen.
		future.cancel(true);
		pump(null, 1000);

		assertFalse(output.exists());
		// Generation stops before the body step and no file is written.
		assertFalse(progress.contains("Generating document body..."));
	}

	@Test
	public void failingChartFailsTheReport() throws Exception {
		CompletableFuture<?> future = generate(analysed("ann"));
		// Charts render on the SWT thread: the view closes before the first one.
		shell.dispose();
		pump(future, 60000);
		try {
			future.get();
			fail();
		} catch (ExecutionException e) {
			// The chart failure reaches the caller as an IllegalStateException cause, and no
			// report file is left.
			assertTrue(e.getCause() instanceof IllegalStateException);
		}
		assertFalse(output.exists());
	}
}
