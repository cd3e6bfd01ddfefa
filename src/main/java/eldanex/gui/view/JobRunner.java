package eldanex.gui.view;

import java.sql.Connection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;

import t3.sqlnosql.SqlImport;
import t3.utils.PatternMatcher;
import t3.utils.concurrent.FutureUtils;
import t3.utils.dataset.DataNode;

/**
 * Runs import units off the display thread, one after the other over one JDBC connection. While
 * a run is under way the units' menu stays disabled.
 */
class JobRunner {

    final ImportUnitController controller;

    JobRunner(ImportUnitController controller) {
        this.controller = controller;
    }

    /**
     * Runs the selected units, whether or not they are included in the job.
     */
    CompletableFuture<Integer> runSelected() {
        return run(controller.getSelectedUnits());
    }

    CompletableFuture<Integer> runIncluded() {
        return run(controller.units.stream().filter(DataNode::isIncluded).collect(Collectors.toList()));
    }

    /**
     * @return The number of documents written, when the run is over.
     */
    CompletableFuture<Integer> run(List<DataNode> units) {
        ImportUnitView view = controller.view;
        CompletableFuture<Integer> future = new CompletableFuture<>();
        FutureUtils.setBusy(view.menu, future);
        for (MenuItem item : view.menu.getItems())
            item.setEnabled(false);
        view.runButton.setEnabled(false);
        view.setStatus("Running " + units.size() + " import unit(s)...");
        Display display = view.getDisplay();
        Thread thread = new Thread(() -> {
            int count = 0;
            String status;
            try (Connection connection = controller.sourceConnection.open()) {
                SqlImport sqlImport = new SqlImport(controller.sourceConnection, connection);
                for (DataNode unit : units)
                    count += sqlImport.run(unit, controller.targetClient);
                status = "Imported " + count + " document(s) from " + units.size() + " unit(s).";
            } catch (Exception e) {
                status = "Import failed after " + count + " document(s): " + PatternMatcher.toSingleLine(String.valueOf(e.getMessage()));
                future.completeExceptionally(e);
            }
            future.complete(count);
            String message = status;
            if (!display.isDisposed()) {
                display.asyncExec(() -> {
                    if (!view.isDisposed())
                        view.runFinished(message);
                });
            }
        }, "SQL import");
        thread.setDaemon(true);
        thread.start();
        return future;
    }
}
