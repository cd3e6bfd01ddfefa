package t3.document.chart;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.Chart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.StackedBarChart;
import javafx.scene.chart.XYChart;

import t3.document.model.FieldNode;
import t3.document.model.InstanceNode;
import t3.utils.PatternMatcher;

/**
 * Type distribution charts of an analysis. Charts are JavaFX nodes, so they are made on the JavaFX
 * application thread.
 */
public class ChartFactory {
  private final double width;
  private final double height;
  private final boolean legendVisible;

  public ChartFactory(double width, double height, boolean legendVisible) {
    this.width = width;
    this.height = height;
    this.legendVisible = legendVisible;
  }

  /**
   * The types a field takes; for the root node, the types of the fields inside the root document.
   * Empty when nothing was analysed.
   */
  public Optional<Chart> createChart(FieldNode field) {
    if (field.isRoot()) {
      return field.getInstances().stream().findFirst().map(root -> fieldsChart(root.getFields(), titleOf(field)));
    }
    PieChart chart = new PieChart();
    for (InstanceNode instance : field.getInstances()) {
      addSlice(chart, instance.getType(), instance.getTypeProbability());
    }
    return Optional.of(setUp(chart, titleOf(field)));
  }

  /**
   * The types of the fields inside an Object or Array instance; for other instances, how often
   * its path holds this type, another type or nothing.
   */
  public Optional<Chart> createChart(InstanceNode instance) {
    if (!instance.getFields().isEmpty()) {
      return Optional.of(fieldsChart(instance.getFields(), titleOf(instance)));
    }
    PieChart chart = new PieChart();
    double present = instance.getNode().getOccurrenceProbability();
    addSlice(chart, instance.getType(), instance.getOccurrenceProbability());
    addSlice(chart, "Other types", present - instance.getOccurrenceProbability());
    addSlice(chart, "Missing", 1 - present);
    return Optional.of(setUp(chart, titleOf(instance)));
  }

  public static Optional<String> titleOf(FieldNode field) {
    return Optional.of(field.isRoot() ? "Types of the root document's fields" : "Types of '" + field.getPath() + "'");
  }

  public static Optional<String> titleOf(InstanceNode instance) {
    String path = instance.getNode().getPath();
    return Optional.of(instance.getFields().isEmpty()
        ? "Type " + instance.getType() + " at '" + path + "'"
        : "Types of the fields of " + instance.getType() + " '" + path + "'");
  }

  // One bar per field, stacked by type: each bar is as high as the field's probability to occur.
  private Chart fieldsChart(Collection<FieldNode> fields, Optional<String> title) {
    // Categories given up front keep the fields in their order; ranged from the data, they follow the series.
    CategoryAxis xAxis = new CategoryAxis(FXCollections.observableArrayList());
    StackedBarChart<String, Number> chart = new StackedBarChart<>(xAxis, new NumberAxis(0, 1, 0.1));
    Map<String, XYChart.Series<String, Number>> byType = new LinkedHashMap<>();
    for (FieldNode field : fields) {
      xAxis.getCategories().add(field.getName());
      for (InstanceNode instance : field.getInstances()) {
        XYChart.Series<String, Number> series = byType.computeIfAbsent(instance.getType(), type -> {
          XYChart.Series<String, Number> s = new XYChart.Series<>();
          s.setName(type);
          return s;
        });
        series.getData().add(new XYChart.Data<>(field.getName(), instance.getTypeProbability() * field.getProbability()));
      }
    }
    chart.getData().addAll(byType.values());
    return setUp(chart, title);
  }

  private static void addSlice(PieChart chart, String name, double probability) {
    if (probability > 0) {
      chart.getData().add(new PieChart.Data(name + " (" + PatternMatcher.formatPercent(probability) + ")", probability));
    }
  }

  private Chart setUp(Chart chart, Optional<String> title) {
    // Snapshots are taken at once, so an animation would show the chart half drawn.
    chart.setAnimated(false);
    chart.setLegendVisible(legendVisible);
    chart.setPrefSize(width, height);
    title.ifPresent(chart::setTitle);
    return chart;
  }
}
