/*
 * Builds the SQL import tab on a two-column grid: a source label with the run button beside it,
 * the unit table across both columns, and a status line below. The controller is created first,
 * and the table viewer is then given to it, so that the controller's actions can refresh the
 * table. Every change the controller reports recomputes the status text and whether the run button
 * is enabled. JobRunner calls setStatus and runFinished to report progress and results.
 */
package eldanex.gui.view;

import java.util.function.Function;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;

import com.mongodb.client.MongoClient;

import t3.sqlnosql.SqlSource;
import t3.utils.dataset.DataNode;
import t3.utils.shortcuts.Shortcut;

/**
 * The SQL import tab: the import units read from one SQL source connection and written into the
 * MongoDB server of the tab. Units are added, edited and run from their context menu.
 */
public class ImportUnitView extends Composite {

    final ImportUnitController controller;
    final Menu menu;
    final Button runButton;
    private final Label status;

    public ImportUnitView(Composite parent, SqlSource source, MongoClient target, String targetDatabase) {
        super(parent, SWT.NONE);
        // Created before any widget, but its viewer field stays null until the table exists below.
        controller = new ImportUnitController(this, source, target, targetDatabase);
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);

        new Label(this, SWT.NONE).setText("Source: " + source.getName() + " (" + source.getUrl() + ")");
        runButton = new Button(this, SWT.PUSH);
        runButton.setText("Run Import");
        runButton.addSelectionListener(new ActionSelectionListener(controller));
        // The first child is the source label; letting it grab the spare width keeps the button at
        // its natural size on the right.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(getChildren()[0]);

        TableViewer viewer = new TableViewer(this, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // A unit's source column shows the name of its model's root dataset, which is the table
        // name or the query unit's name.
        addColumn(viewer, "Source", 260, unit -> unit.getModel().getRootDataset().getName());
        addColumn(viewer, "Target Database", 160, DataNode::getTargetDatabase);
        addColumn(viewer, "Target Collection", 160, DataNode::getTargetCollection);
        addColumn(viewer, "Insertion Mode", 320, unit -> unit.getInsertionMode().toLongDescription());
        // The controller's live list is the input, so the table needs only a refresh after the
        // controller changes the list.
        viewer.setInput(controller.units);
        GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(viewer.getControl());
        // This must be done before the menu, double-click and key listeners below can call the
        // controller.
        controller.viewer = viewer;

        menu = new Menu(viewer.getControl());
        // JobRunner disables every item of this menu and the run button while a run is under way.
        viewer.getControl().setMenu(menu);
        menu.addMenuListener(new ImportUnitMenuListener(this, controller, menu));
        viewer.addDoubleClickListener(e -> controller.editSelected());
        viewer.getControl().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Only the key code is compared, so the first accelerator of the remove shortcut
                // works with any modifier keys held down.
                if (e.keyCode == Shortcut.GENERAL_REMOVE_ITEM.getFirstAccelerator())
                    controller.removeSelected();
            }
        });

        status = new Label(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, false).span(2, 1).applyTo(status);
        controller.addChangeListener(this::unitsChanged);
        // This first call shows the empty-list hint and disables the run button before any unit
        // exists.
        unitsChanged();
    }

    private static void addColumn(TableViewer viewer, String title, int width, Function<DataNode, String> text) {
        TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
        column.getColumn().setText(title);
        column.getColumn().setWidth(width);
        column.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                return text.apply((DataNode) element);
            }

            @Override
            public Color getForeground(Object element) {
                // Units excluded from the job are greyed out
                return ((DataNode) element).isExcluded() ? viewer.getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY) : null;
            }
        });
    }

    private void unitsChanged() {
        // For example, with three units of which one is included, the button is enabled and the
        // status reads "3 import unit(s), 1 included in the job."
        long included = controller.units.stream().filter(DataNode::isIncluded).count();
        runButton.setEnabled(included > 0);
        setStatus(controller.units.isEmpty() ? "Add import units from the context menu of this list."
            : controller.units.size() + " import unit(s), " + included + " included in the job.");
    }

    void setStatus(String text) {
        status.setText(text);
    }

    /**
     * JobRunner calls this on the display thread when a run ends; the button follows the same rule
     * as unitsChanged, enabled only while some unit is included.
     */
    void runFinished(String message) {
        setStatus(message);
        runButton.setEnabled(controller.units.stream().anyMatch(DataNode::isIncluded));
    }
}
