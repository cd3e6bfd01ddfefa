/*
 * Shows the main window's connection roots in a dialog tree and sends connection state, handles
 * and connect or disconnect calls to the main tree, copying its roots again after each change.
 * Selection changes go to the caller's callback, and the default action presses the dialog's OK
 * button when it is enabled. initialize must run after construction, since it reads the fields the
 * constructor sets.
 */
package t3.eldanex.gui.scriptdialog;

import java.util.function.Consumer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

import eldanex.gui.AnalyticsHolder;
import eldanex.gui.ConnectionTreeBase;
import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.connman.model.Connection;
import t3.utils.swt.LayoutDataBuilder;

/**
 * The main window's connections inside the script dialog: the same nodes, and connecting or
 * disconnecting here does it in the main window. A double click on a connected node presses OK.
 */
public class ConnectionTreeViewer extends ConnectionTreeBase {
  private final ScriptConnectionDialog dialog;
  /**
   * Taken once, when this viewer is made, from the shared holder.
   */
  private final ConnectionTreeBase mainTree = AnalyticsHolder.getInstance().getConnectionTree();
  private final int autoExpandLevel;
  private final Consumer<IStructuredSelection> callback;
  private final ConnectionTreeNode initialSelection;

  public ConnectionTreeViewer(ScriptConnectionDialog dialog, Composite parent, boolean multi, int autoExpandLevel,
      Consumer<IStructuredSelection> callback, ConnectionTreeNode initialSelection) {
    super(parent, (multi ? SWT.MULTI : SWT.SINGLE) | SWT.BORDER);
    this.dialog = dialog;
    this.autoExpandLevel = autoExpandLevel;
    this.callback = callback;
    this.initialSelection = initialSelection;
  }

  @Override
  public void initialize() {
    super.initialize();
    getTree().setLayoutData(LayoutDataBuilder.fillDefaults().grab(true, true).build());
    setDefaultAction(node -> {
      // Firing only when OK is enabled keeps the default action to what the button itself would
      // allow.
      if (dialog.okButton.isEnabled()) {
        dialog.okButton.notifyListeners(SWT.Selection, new Event());
      }
    });
    showMainRoots();
    if (initialSelection != null) {
      // The true argument reveals the node, expanding its ancestors if needed.
      getViewer().setSelection(new StructuredSelection(initialSelection), true);
    }
  }

  private void showMainRoots() {
    // Clearing first stops each connect or disconnect from adding the main roots a second time.
    getRoots().clear();
    getRoots().addAll(mainTree.getRoots());
    getViewer().refresh();
    getViewer().expandToLevel(autoExpandLevel);
  }

  @Override
  protected void selectionChanged(IStructuredSelection selection) {
    callback.accept(selection);
  }

  @Override
  public boolean isConnected(Connection connection) {
    return mainTree.isConnected(connection);
  }

  @Override
  public ConnectionHandle getHandle(Connection connection) {
    return mainTree.getHandle(connection);
  }

  @Override
  public void connect(Connection connection) {
    mainTree.connect(connection);
    showMainRoots();
  }

  @Override
  public void disconnect(Connection connection) {
    mainTree.disconnect(connection);
    showMainRoots();
  }
}
