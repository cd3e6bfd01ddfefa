/*
 * Shows a dialog in which the user picks one connection or database from the connection tree as
 * the source a script will run on. createDialogArea builds a header and a tree viewer, and
 * preselects the tree node found for the initial source's connection id. Each change in the tree
 * selection goes to onSelectionChanged, which resolves the selected element to an export source,
 * stores it, and enables OK only for a single database or connection. The caller reads the choice
 * through getSelectedSource.
 */
package t3.eldanex.gui.scriptdialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import eldanex.gui.AnalyticsHolder;
import eldanex.gui.ConnectionTreeBase;
import t3.utils.connman.ConnectionTreeNode;
import t3.utils.gui.FontHelper;
import t3.utils.gui.FontKey;
import t3.utils.gui.dialog.BaseDialog;
import t3.utils.swt.FutureUtils;
import t3.utils.swt.LayoutBuilder;
import t3.utils.swt.LayoutDataBuilder;

public class ScriptConnectionDialog extends BaseDialog {
  /**
   * Built in createDialogArea; its selection callback is onSelectionChanged, so every change in
   * the tree selection updates selectedSource and the OK button.
   */
  ConnectionTreeBase connectionTree;
  // Input
  t3.utils.export.source.ExportSource initialSource;
  // Output
  t3.utils.export.source.ExportSource selectedSource;

  Button okButton;
  Button cancelButton;

  public ScriptConnectionDialog(Shell shell, t3.utils.export.source.ExportSource initialSource) {
    super(shell, "ConnTreeSelection_", true);
    this.initialSource = initialSource;
    setDefaultSize(600, 516);
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent) {
    // JFace builds the dialog area before the button bar, so a selection made while the tree
    // initializes can set selectedSource before these buttons exist.
    okButton = createButton(parent, OK, "OK", true);
    cancelButton = createButton(parent, CANCEL, "Cancel", false);
    // OK starts disabled only when no source has been recorded yet; a source recorded during tree
    // setup leaves it enabled.
    if (null == selectedSource) {
      okButton.setEnabled(false);
    }
  }

  @Override
  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText("IntelliShell Script");
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    // Set the base layout
    getShell().setLayout(LayoutBuilder.create().margins(0, 0).build());
    parent.setLayout(LayoutBuilder.create().margins(0, 0).build());
    configureShell(parent.getShell());

    // Create header description
    createHeader(parent, "Choose the source connection or database",
        "Select a connection or database that you would like the IntelliShell script" +
            " to run on.");

    Composite explorerContainer = new Composite(parent, SWT.NONE);
    // 15 px side margins, no top margin, 6 px bottom margin and 15 px vertical spacing; the
    // container grabs all remaining space under the header.
    explorerContainer.setLayout(LayoutBuilder.create().extendedMargins(15, 15, 0, 6)
        .spacing(SWT.DEFAULT, 15).build());
    explorerContainer.setLayoutData(LayoutDataBuilder.fillDefaults()
        .align(SWT.FILL, SWT.FILL).grab(true, true).build());
    ConnectionTreeNode initialSelection = null;
    // With no initial source the tree starts with nothing preselected; otherwise the node is
    // looked up by connection id alone.
    if (null != initialSource) {
      initialSelection = AnalyticsHolder.getInstance().getConnectionTree().findNode(initialSource.getConnectionId(), false);
    }
    // The dialog passes itself, the container and the selection callback; the initial node, if
    // any, is handed over for preselection.
    connectionTree = new ConnectionTreeViewer(this, explorerContainer, true, 16,
        this::onSelectionChanged, initialSelection);
    connectionTree.initialize();
    return parent;
  }

  private void onSelectionChanged(IStructuredSelection selection) {
    // An empty or multiple selection disables OK, but the last single selection stays in
    // selectedSource.
    if (selection.size() == 1) {
      // Any single element is resolved and stored, but OK is enabled only when it resolves to a
      // DatabaseSource or a ConnectionSource.
      t3.utils.export.source.AbstractExportSource selected = t3.utils.export.source.SourceResolver.resolve(selection.iterator().next());
      selectedSource = selected;
      // The button is null when the callback fires during tree initialization, before
      // createButtonsForButtonBar has run.
      if (null != okButton) {
        if (selected instanceof t3.utils.export.source.DatabaseSource || selected instanceof t3.utils.export.source.ConnectionSource) {
          okButton.setEnabled(true);
        }
        else {
          okButton.setEnabled(false);
        }
      }
    } else {
      if (null != okButton) {
        okButton.setEnabled(false);
      }
    }
  }

  /**
   * Builds a one-column header: a title label in the main dialog font above a description CLabel.
   * The inner margins are 14 px at the sides, 16 px at the top and 15 px at the bottom, with 3 px
   * between the two rows; the section keeps a 9 px bottom margin.
   */
  protected Control createHeader(Composite parent, String title, String description) {
      Composite headerSection = new Composite(parent, SWT.NONE);
      headerSection.setLayout(LayoutBuilder.create().numColumns(1).margins(0, 0)
          .extendedMargins(0, 0, 0, 9).spacing(0, 0).build());
      headerSection.setLayoutData(LayoutDataBuilder.swtDefaults()
          .align(SWT.FILL, SWT.FILL).grab(true, false).build());

      Composite titleContainer = new Composite(headerSection, SWT.NONE);
      titleContainer.setLayout(LayoutBuilder.create().numColumns(1).extendedMargins(14, 14, 16, 15)
          .spacing(0, 3).build());
      titleContainer.setLayoutData(LayoutDataBuilder.swtDefaults()
          .align(SWT.FILL, SWT.FILL).grab(true, false).build());

      Label mainTitle = new Label(titleContainer, SWT.LEFT);
      mainTitle.setFont(FontHelper.getFont(FontKey.DIALOG_TITLE_MAIN_FONT, Display.getDefault()));
      mainTitle.setText(title);
      mainTitle.setLayoutData(LayoutDataBuilder.swtDefaults()
          .grab(true, false).build());

      CLabel comment = new CLabel(titleContainer, SWT.NONE);
      comment.setFont(FontHelper.getFont(FontKey.DIALOG_TITLE_DESCRIPTION_FONT, Display.getDefault()));
      comment.setText(description);
      comment.setLayoutData(LayoutDataBuilder.swtDefaults()
          .grab(true, false).build());

      FutureUtils.applyTo(headerSection);
      return headerSection;
    }

  /**
   * Null if the user never made a single selection; otherwise the source resolved from the most
   * recent one.
   */
  public t3.utils.export.source.ExportSource getSelectedSource() {
    return selectedSource;
  }
}
