/*
 * Checks a dataset model for gaps that would keep it from running, reading every node the model
 * lists. A dataset is in error when a context reading it, or a join onto it, has incomplete join
 * conditions. A field is in error when its column's dataset is not one its context can read, as
 * resolved by a ModelIndex. Nested checks build one index and walk a context's content through
 * contexts and object entries, stopping at the first error.
 */
package eldanex.gui.view;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.util.Pair;

import t3.utils.dataset.ChildNode;
import t3.utils.dataset.ContextNode;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.DatasetContext;
import t3.utils.dataset.DatasetJoin;
import t3.utils.dataset.DatasetModel;
import t3.utils.dataset.FieldNode;
import t3.utils.dataset.JoinCondition;
import t3.utils.dataset.ModelIndex;
import t3.utils.dataset.ModelNode;
import t3.utils.dataset.ObjectNode;

/**
 * Finds what would keep a model from running: a context or join whose join columns are not all
 * chosen, and a field whose column's dataset is not among those its place in the tree can read.
 */
class ModelValidator {

    final DatasetModel model;

    ModelValidator(DatasetModel model) {
        this.model = model;
    }

    /**
     * True when any context built on this dataset, or any join onto it from any context, has
     * incomplete conditions; datasets are matched by identity.
     */
    boolean hasError(Dataset dataset) {
        for (ContextNode contextNode : contextsOf(dataset)) {
            if (isIncomplete(contextNode.getContext().getJoinConditions()))
                return true;
        }
        for (ModelNode node : model.listAllNodes()) {
            if (node instanceof ContextNode) {
                for (DatasetJoin join : ((ContextNode) node).getContext().getJoins()) {
                    if (join.getDataset() == dataset && isIncomplete(join.getJoinConditions()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a node inside the dataset's context has an error.
     */
    boolean hasNestedError(Dataset dataset) {
        // One index is built here and shared by the whole walk, instead of one per node as the
        // public hasError(ModelNode) does.
        ModelIndex index = new ModelIndex(model);
        for (ContextNode contextNode : contextsOf(dataset)) {
            if (hasErrorWithin(contextNode.getContent(), index))
                return true;
        }
        return false;
    }

    boolean hasError(ModelNode node) {
        return hasError(node, new ModelIndex(model));
    }

    private boolean hasError(ModelNode node, ModelIndex index) {
        // A nested context counts as wrong exactly when its dataset does.
        if (node instanceof ChildNode)
            return hasError(((ChildNode) node).getContext().getDataset());
        if (node instanceof FieldNode) {
            DatasetContext context = index.getContext(node);
            String datasetName = ((FieldNode) node).getColumnRef().getDatasetName();
            // A field outside any context is an error; otherwise its column's dataset name must
            // equal the name of a dataset the context can read, so a column of orders under a
            // context reading only customers is flagged.
            return context == null || ((List<Dataset>) index.collectDatasets(context)).stream()
                .noneMatch(d -> d.getName().equals(datasetName));
        }
        return false;
    }

    private boolean hasErrorWithin(ModelNode node, ModelIndex index) {
        // Missing content, such as a context with no body, has nothing to flag.
        if (node == null)
            return false;
        if (hasError(node, index))
            return true;
        if (node instanceof ContextNode)
            return hasErrorWithin(((ContextNode) node).getContent(), index);
        if (node instanceof ObjectNode) {
            for (Pair<String, ModelNode> entry : ((ObjectNode) node).getEntries()) {
                if (hasErrorWithin(entry.getValue(), index))
                    return true;
            }
        }
        return false;
    }

    private List<ContextNode> contextsOf(Dataset dataset) {
        List<ContextNode> result = new ArrayList<>();
        for (ModelNode node : model.listAllNodes()) {
            if (node instanceof ContextNode && ((ContextNode) node).getContext().getDataset() == dataset)
                result.add((ContextNode) node);
        }
        return result;
    }

    /**
     * The root context has no conditions (null); any other needs at least one, each with both columns.
     */
    private static boolean isIncomplete(List<JoinCondition> conditions) {
        // Examples: null passes, an empty list fails, [id = order_id] passes, and [id = ""] or a
        // column of only spaces fails, since isBlank treats whitespace as blank.
        return conditions != null && (conditions.isEmpty() || conditions.stream()
            .anyMatch(c -> StringUtils.isBlank(c.getParentTableColumn()) || StringUtils.isBlank(c.getChildTableColumn())));
    }
}
