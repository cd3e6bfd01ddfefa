/*
 * Supplies the tree's label, description, tooltip and colours for a dataset node from the dataset
 * each subclass returns. It checks that dataset against the shared context's model for unused
 * datasets and against its validator for errors.
 */
package eldanex.gui.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

import t3.utils.PatternMatcher;
import t3.utils.dataset.CustomSqlDataset;
import t3.utils.dataset.Dataset;
import t3.utils.dataset.FullTableDataset;

/**
 * A node that represents a dataset, such as a full table or a query.
 */
abstract class DatasetNode extends TreeNode {

    final TreeContext owner;

    public DatasetNode(TreeContext owner, TreeNode parent) {
        super(owner, parent);
        this.owner = owner;
    }

    public abstract Dataset getDataset();

    @Override
    public String getLabel() {
        return getDataset().getName();
    }

    @Override
    public String getDescription() {
        // Full-table datasets show their table name, custom SQL datasets their query collapsed to
        // one line, and any other kind an empty string.
        if(getDataset() instanceof FullTableDataset)
            return ((FullTableDataset) getDataset()).getTableName();

        if(getDataset() instanceof CustomSqlDataset)
            return PatternMatcher.toSingleLine(((CustomSqlDataset) getDataset()).getQuery());

        return "";
    }

    @Override
    public String getTooltip() {
        if(isUnused())
            return String.format("Dataset '%s' is currently unused and can be safely removed.\n\n" +
                "You can do so via the 'Cleanup unused datasets' action.", getDataset().getName());

        return super.getTooltip();
    }

    @Override
    public Color getForegroundColor() {
        // Display.getCurrent() returns null off the UI thread, so these colour getters assume they
        // run on it.
        if(isUnused())
            return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);

        return super.getForegroundColor();
    }

    private boolean isUnused() {
        // The model is asked on each call, so the greying and the tooltip follow the model's
        // current list.
        return owner.model.getUnusedDatasets().contains(getDataset());
    }

    @Override
    public Color getBackgroundColor() {
        // Red marks an error on the dataset itself; null leaves the default background.
        return owner.validator.hasError(getDataset()) ? Display.getCurrent().getSystemColor(SWT.COLOR_RED) : null;
    }

    @Override
    public Color getCellBackground() {
        // Unlike getBackgroundColor, this checks for errors nested under the dataset.
        return owner.validator.hasNestedError(getDataset()) ?
            Display.getCurrent().getSystemColor(SWT.COLOR_RED) : null;
    }

}
