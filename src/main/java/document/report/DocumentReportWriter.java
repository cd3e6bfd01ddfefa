/*
 * Builds an analysis report document. Unless charts are disabled, it first renders one chart per
 * section to image bytes through a throttled executor. A background worker then writes the header
 * and summary, and, with charts enabled, one section per field or instance node, replaying each
 * stored image under its heading. Progress text is posted to the SWT display thread, and one
 * future carries the output file or the failure; cancelling it stops progress updates and
 * interrupts the worker. The sections list comes from the superclass, and its first entry is
 * written as the root-level chart.
 */
package document.report;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.pmw.tinylog.Logger;

import t3.document.chart.ChartFactory;
import t3.document.model.ChartReportBase;
import t3.document.model.FieldNode;
import t3.document.model.InstanceNode;
import t3.utils.PatternMatcher;
import t3.utils.ThreadWorker;
import t3.utils.future.FutureUtils;
import t3.utils.gui.fx.render.ThrottledExecutor;

public class DocumentReportWriter extends DocumentArray {

	/**
	 * Limit passed to PatternMatcher.truncate for the username in the header and for field names
	 * in section headings.
	 */
	public static final int MAX_TEXT_LENGTH = 50;

	public DocumentReportWriter(ChartReportBase report) {
		super(report);
	}

	/**
	 * Generates the documentation into the given file, converting the charts to images first unless charts are disabled.
	 */
	public CompletableFuture generate(Composite parent, DocumentWriter docWriter, File output, ProgressLabel textTarget) {
		CompletableFuture<File> future = new CompletableFuture<>();
		// Wraps the caller's label so updates from worker threads are posted to the SWT display
		// thread, and are dropped once the future is cancelled.
		ProgressLabel updateText = newText -> {
			if (future.isCancelled()) return;
			Display.getDefault().asyncExec(() -> {
				textTarget.setText(newText);
			});
		};
		// With charts disabled the body is written at once; otherwise conversion must finish
		// first, because the body replays the image actions set during conversion.
		if (isChartsDisabled()) {
			writeDocumentBody(docWriter, future, updateText, output);
		} else {
			convertCharts(parent, docWriter, future, updateText)
					.whenComplete((x, t) -> {
						// A conversion failure fails the returned future and the body is never
						// written.
						if (t != null) {
							future.completeExceptionally(t);
							return;
						}
						writeDocumentBody(docWriter, future, updateText, output);
					});
		}
		return future;
	}

	/**
	 * Runs the writing on a named ThreadWorker and completes the future with the output file, or
	 * fails it with any exception thrown while writing.
	 */
	private void writeDocumentBody(DocumentWriter docWriter, CompletableFuture future, ProgressLabel updateText, File output) {
		updateText.setText("Generating document body...");
		ThreadWorker worker = new ThreadWorker(() -> {
			try {
				String description = report.rootNode.getDescription();
				// Stays "[Custom]" for any scan mode the switch below does not match.
				String scanMode = "[Custom]";
				// A blank description is replaced in the header by a hint text.
				if (description.trim().length() == 0) {
					description = "(No description available. To provide one, add a comment to the root node of the analysis)";
				}
				switch (report.getScanMode()) {
					case ALL_DOCS:
						scanMode = "All documents";
						break;
					case FIRST_DOCS:
						scanMode = "First documents";
						break;
					case LAST_DOCS:
						scanMode = "Last documents";
						break;
					case RANDOM_DOCS:
						scanMode = "Random sampling";
						break;
				}

				// TimeUnit conversion truncates, so a duration of 1999 ms is shown as 1 seconds.
				docWriter.writeHeader(
						"Analysis Report",
						description,
						report.getName() + "." + report.getVersion(),
						"Duration:\t\t" + TimeUnit.SECONDS.convert(report.getDurationMillis(), TimeUnit.MILLISECONDS) + " seconds\n"
								+ "Start-Time:\t\t" + report.getStartTime() + "\n"
								+ "End-Time:\t\t" + report.getEndTime() + "\n"
								+ "Username:\t\t" + PatternMatcher.truncate(report.getUsername(), MAX_TEXT_LENGTH) + "\n"
								+ "Analyzed Documents:\t" + report.getAnalyzedDocumentCount() + "\n"
								+ "Scan Mode:\t\t" + scanMode
				);

				docWriter.writeSummary(report.getSummaryTitle(), report.getSummaryBody(), report.getSummaryFooter());
				// Chart pages are written only when charts are enabled, matching the choice made
				// in generate.
				if (!isChartsDisabled()) {
					docWriter.startChartsPage();
					writeFieldsDetails(docWriter);
				}

				docWriter.write(output, updateText);

				FutureUtils.complete(future, output);
			} catch (Exception e) {
				Logger.error(e, "Unexpected exception while generating documentation.");
				FutureUtils.fail(future, e);
			}
		}, "Documentation writer");

		// If the future is already cancelled, the worker is never started.
		if (future.isCancelled()) {
			return;
		}

		// whenComplete on an already completed future runs at once; the worker is interrupted only
		// on cancellation, not on normal completion or failure.
		future.whenComplete((x, t) -> {
			if (future.isCancelled()) {
				worker.interrupt();
			}
		});

		worker.start();
	}

	/**
	 * Creates one chart task per section and submits all of them to a ThrottledExecutor bound to
	 * the parent composite. Returns a future that completes when every submission has finished, or
	 * fails if any one does.
	 */
	private CompletableFuture<Void> convertCharts(Composite parent, DocumentWriter docWriter, CompletableFuture future, ProgressLabel updateText) {
		// The 800x500 chart fits the 820x520 scene built below, which adds 10 pixels of padding on
		// each side.
		ChartFactory chartFactory = new ChartFactory(800, 500, true);
		ThrottledExecutor executor = new ThrottledExecutor(parent);
		updateText.setText("Converting charts to images...");

		sections.forEach(section -> {
			if (section.node instanceof FieldNode) {
				FieldNode fieldNode = (FieldNode) section.node;
				ChartTask task = new ChartTask();
				task.chartSupplier = () -> chartFactory.createChart(fieldNode);
				// The image title falls back to an empty string when titleOf yields nothing.
				task.renderer = bytes -> addChartImage(docWriter, ChartFactory.titleOf(fieldNode).orElse(""), bytes);
				section.tasks.add(task);
			} else {
				InstanceNode instanceNode = (InstanceNode) section.node;
				ChartTask task = new ChartTask();
				task.chartSupplier = () -> chartFactory.createChart(instanceNode);
				task.renderer = bytes -> addChartImage(docWriter, ChartFactory.titleOf(instanceNode).orElse(""), bytes);
				section.tasks.add(task);

				instanceNode.addListener(new ChartUpdateListener(this, chartFactory, docWriter, section));
			}


		});

		// Convert charts to images
		long count = sections.stream().flatMap(section -> section.tasks.stream()).count();
		AtomicInteger converted = new AtomicInteger();
		CompletableFuture[] futures = sections.stream().flatMap(section -> section.tasks.stream())
				.map(task -> executor.submit(() -> task.chartSupplier.get()
						.map(region -> {
							StackPane stackPane = new StackPane();
							stackPane.setBackground(new Background(new BackgroundFill(Color.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));
							stackPane.getChildren().add(region);
							stackPane.setPadding(new Insets(10));
							stackPane.setAlignment(Pos.TOP_CENTER);
							return new Scene(stackPane, 820, 520);
						}), future)
						.thenAccept(bytes -> {
							// A null byte result leaves action null, so that section gets no
							// image, but the progress counter still advances.
							if (bytes != null) {
								task.action = task.renderer.apply(bytes);
							}
							updateText.setText("Converting charts to images (" + converted.incrementAndGet() + "/" + count + ")...");
						}))
				.collect(Collectors.toList())
				.toArray(new CompletableFuture[0]);

		return CompletableFuture.allOf(futures);
	}

	/**
	 * Stores the image at once and returns a deferred action, so the image is placed in the
	 * document only when the action runs under its section's heading.
	 */
	final Runnable addChartImage(DocumentWriter docWriter, String chartTitle, byte[] bytes) {
		String id = docWriter.storeImage("chart", bytes);
		return () -> docWriter.addImage(chartTitle, id);
	}


	private void writeFieldsDetails(DocumentWriter docWriter) {
		docWriter.heading(HeadingLevel.Heading1, "Fields Details");

		docWriter.writeParagraph(docWriter.newParagraph()
				.text("The following chart shows the type distribution of fields present inside the root document. This does not include any deeper path, just the root level.")
				.build());


		// The first section is written as the root-level type chart under this heading, so the
		// sections list must not be empty.
		sections.get(0).tasks.forEach(task -> {
			if (task.action != null) task.action.run();
		});

		// The remaining sections follow in list order, each with a heading level set by its path
		// depth.
		sections.stream().skip(1).forEach(section -> writeSection(docWriter, section));
	}

	private void writeSection(DocumentWriter docWriter, SectionNode section) {
		if (section.node instanceof FieldNode) {
			writeFieldSection(docWriter, section);
		} else {
			writeInstanceSection(docWriter, section);
		}
	}

	/**
	 * Appends a trailing dot after each path entry, e.g. [2, 1] gives "2.1." and an empty path
	 * gives an empty string.
	 */
	private String formatPathIndex(List<?> path) {
		return path.stream()
				.map(i -> i.toString())
				.reduce("", (sum, val) -> sum + val + ".");
	}

	private HeadingLevel headingForDepth(int depth) {
		// Depth is clamped to 1..9, so depth 0 uses Heading1 and depth 12 uses Heading9; the throw
		// below is never reached.
		switch (Math.max(1, Math.min(9, depth))) {
			case 1: return HeadingLevel.Heading1;
			case 2: return HeadingLevel.Heading2;
			case 3: return HeadingLevel.Heading3;
			case 4: return HeadingLevel.Heading4;
			case 5: return HeadingLevel.Heading5;
			case 6: return HeadingLevel.Heading6;
			case 7: return HeadingLevel.Heading7;
			case 8: return HeadingLevel.Heading8;
			case 9: return HeadingLevel.Heading9;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Writes the heading, the optional description and the probability paragraph, then runs the
	 * section's chart actions so the images follow the text.
	 */
	private void writeFieldSection(DocumentWriter docWriter, SectionNode section) {
		HeadingLevel level = headingForDepth(section.path.size());
		docWriter.heading(
				level,
				formatPathIndex(section.path) + " Field '" + PatternMatcher.truncate(((FieldNode) section.node).getName(), MAX_TEXT_LENGTH) + "'");
		writeTextIfPresent(docWriter, ((FieldNode) section.node).getDescription());
		writeFieldDetails(docWriter, (FieldNode) section.node);
		section.tasks.forEach(task -> {
			if (task.action != null) task.action.run();
		});
	}

	private void writeFieldDetails(DocumentWriter docWriter, FieldNode field) {
		ParagraphBuilder paragraph = docWriter.newParagraph();
		// Three wordings: fields in the root document, array elements with an ordinal, and object
		// members.
		if (field.getParent().isRoot()) {
			paragraph.text("This field is located inside the root document and has a probability of ")
					.bold(PatternMatcher.formatPercent(field.getProbability()))
					.text(" to be present.").newLine()
					.text("The following chart shows all the types that this field assumes over the sampled data-set.");
			paragraph.newLine();
		} else if (field.isArrayElement()) {
			// The index string must parse as an integer; a NumberFormatException fails the whole
			// document through the worker's catch.
			int index = Integer.parseInt(field.getIndex());
			// Values other than 1 to 3 keep the "th" suffix, e.g. 4 gives "4th".
			String ordinal = Integer.toString(index) + "th";
			switch (index) {
				case 1:
					ordinal = "1st";
					break;
				case 2:
					ordinal = "2nd";
					break;
				case 3:
					ordinal = "3rd";
					break;
			}
			paragraph
					.text("When an instance of the parent ").node(field.getParent()).text(" of this field is of type Array, then the probability for it having a ").bold(ordinal).text(" element is ").bold(PatternMatcher.formatPercent(field.getProbability())).text(".").newLine()
					.text("Including all possible instances of its parent, the probability for this field being the ").bold(ordinal).text(" element in an array is ").bold(PatternMatcher.formatPercent(field.getOverallProbability())).text(".").newLine()
					.text("Across all documents in the sampled data set, there is a ").bold(PatternMatcher.formatPercent(field.getOccurrenceProbability())).text(" chance to encounter a value at path ").node(field).text(".");
		} else {
			paragraph
					.text("When an instance of the parent ").node(field.getParent()).text(" of this field is of type Object, then the probability for this field to occur is ").bold(PatternMatcher.formatPercent(field.getProbability())).text(".").newLine()
					.text("Including all possible instances of its parent, the probability for this field to occur is ").bold(PatternMatcher.formatPercent(field.getOverallProbability())).text(".").newLine()
					.text("Across all documents in the sampled data set, there is a ").bold(PatternMatcher.formatPercent(field.getOccurrenceProbability())).text(" chance to encounter a value at path ").node(field).text(".");
		}

		docWriter.writeParagraph(paragraph.build());
	}

	private void writeInstanceDetails(DocumentWriter docWriter, InstanceNode instance) {
		ParagraphBuilder paragraph = docWriter.newParagraph();
		// The two wordings differ only in calling the node an array element or a field.
		if (instance.getNode().isArrayElement()) {
			paragraph
					.text("The probability that the array element ").node(instance.getNode()).text(" is of type ").bold(instance.getType()).text(" is ").bold(PatternMatcher.formatPercent(instance.getTypeProbability())).text(".").newLine()
					.text("Across all documents in the sampled data set, there is a ").bold(PatternMatcher.formatPercent(instance.getOccurrenceProbability())).text(" chance to encounter a ").bold(instance.getType()).text(" value at path ").node(instance.getNode()).text(".");
		} else {
			paragraph
					.text("The probability that the field ").node(instance.getNode()).text(" is of type ").bold(instance.getType()).text(" is ").bold(PatternMatcher.formatPercent(instance.getTypeProbability())).text(".").newLine()
					.text("Across all documents in the sampled data set, there is a ").bold(PatternMatcher.formatPercent(instance.getOccurrenceProbability())).text(" chance to encounter a ").bold(instance.getType()).text(" value at path ").node(instance.getNode()).text(".");
		}
		docWriter.writeParagraph(paragraph.build());
	}

	private void writeTextIfPresent(DocumentWriter docWriter, String text) {
		// Null or whitespace-only text writes nothing.
		if (text == null || text.trim().isEmpty()) return;
		docWriter.writeText(text);
	}

	/**
	 * Follows the same order as field sections: heading with path index and type, description,
	 * detail paragraph, then chart images.
	 */
	private void writeInstanceSection(DocumentWriter docWriter, SectionNode section) {
		HeadingLevel level = headingForDepth(section.path.size());
		docWriter.heading(
				level,
				formatPathIndex(section.path) + " Instance of type " + ((InstanceNode) section.node).getType());
		writeTextIfPresent(docWriter, ((InstanceNode) section.node).getDescription());
		writeInstanceDetails(docWriter, (InstanceNode) section.node);
		section.tasks.forEach(task -> {
			if (task.action != null) task.action.run();
		});
	}
}
