package document.report;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;

import t3.document.chart.ChartFactory;
import t3.document.model.InstanceNode;
import t3.utils.gui.fx.render.ThrottledExecutor;

/**
 * Renders the chart of an instance section again when another analysis pass changes the instance,
 * so a section not written yet shows the current counts.
 */
public class ChartUpdateListener implements InstanceNode.Listener {
	private final DocumentReportWriter writer;
	private final ChartFactory chartFactory;
	private final DocumentWriter docWriter;
	private final SectionNode section;

	public ChartUpdateListener(DocumentReportWriter writer, ChartFactory chartFactory, DocumentWriter docWriter, SectionNode section) {
		this.writer = writer;
		this.chartFactory = chartFactory;
		this.docWriter = docWriter;
		this.section = section;
	}

	@Override
	public void instanceChanged(InstanceNode instance) {
		Platform.runLater(() -> chartFactory.createChart(instance).ifPresent(chart -> {
			StackPane pane = new StackPane(chart);
			pane.setPadding(new Insets(10));
			Runnable action = writer.addChartImage(docWriter, ChartFactory.titleOf(instance).orElse(""), ThrottledExecutor.toPng(new Scene(pane, 820, 520)));
			section.tasks.forEach(task -> task.action = action);
		}));
	}
}
