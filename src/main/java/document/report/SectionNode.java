package document.report;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the report: a FieldNode or an InstanceNode of the analysis, and its position in the
 * tree, e.g. [2, 1] for the first instance of the second field.
 */
public class SectionNode {
	final Object node;
	final List<Integer> path;
	final List<ChartTask> tasks = new ArrayList<>();

	SectionNode(Object node, List<Integer> path) {
		this.node = node;
		this.path = path;
	}
}
