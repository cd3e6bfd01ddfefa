package document.report;

import java.util.ArrayList;
import java.util.List;

import t3.document.model.ChartReportBase;
import t3.document.model.FieldNode;
import t3.document.model.InstanceNode;

/**
 * A report of an analysis: the root node's section first, then one section per field and per
 * type instance of the field, depth first.
 */
public class DocumentArray {
	protected final ChartReportBase report;
	protected final List<SectionNode> sections = new ArrayList<>();
	private boolean chartsDisabled;

	public DocumentArray(ChartReportBase report) {
		this.report = report;
		sections.add(new SectionNode(report.rootNode, List.of()));
		report.rootNode.getInstances().forEach(root -> addFields(root, List.of()));
	}

	private void addFields(InstanceNode parent, List<Integer> parentPath) {
		int fieldIndex = 0;
		for (FieldNode field : parent.getFields()) {
			List<Integer> fieldPath = append(parentPath, ++fieldIndex);
			sections.add(new SectionNode(field, fieldPath));
			int instanceIndex = 0;
			for (InstanceNode instance : field.getInstances()) {
				List<Integer> instancePath = append(fieldPath, ++instanceIndex);
				sections.add(new SectionNode(instance, instancePath));
				addFields(instance, instancePath);
			}
		}
	}

	private static List<Integer> append(List<Integer> path, int index) {
		List<Integer> result = new ArrayList<>(path);
		result.add(index);
		return result;
	}

	/** Without charts, the report holds only its header and summary. */
	public boolean isChartsDisabled() {
		return chartsDisabled;
	}

	public void setChartsDisabled(boolean chartsDisabled) {
		this.chartsDisabled = chartsDisabled;
	}
}
