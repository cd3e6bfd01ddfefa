/*
 * A JFace dialog whose controls are created in createDialogArea from the current Settings and
 * ToolbarPreferences values and written back only in okPressed, so Cancel stores nothing. Toolbar
 * choices go through ToolbarPreferences first, and what is stored is read back from it; then the
 * builder's Quickstart item is updated and the dialog closes.
 */
package eldanex.gui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import t3.utils.settings.Settings;

/**
 * Edit > Preferences: quickstart, exit confirmation and the toolbar's icons.
 */
class PreferencesDialog extends Dialog {
    final MainMenuBuilder builder;
    /**
     * Created in createDialogArea, so they are null until the dialog opens, and they are read only
     * in okPressed.
     */
    private Button quickstart, skipExitConfirmation, showIcons;
    private Combo iconSize;

    PreferencesDialog(MainMenuBuilder builder) {
        super(builder.appWindow.getShell());
        this.builder = builder;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Preferences");
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Settings settings = Settings.getInstance();
        quickstart = check(area, "Enable &Quickstart", settings.isQuickstartEnabled());
        skipExitConfirmation = check(area, "Exit without &confirmation", settings.skipExitConfirmation());
        showIcons = check(area, "Show toolbar &icons", ToolbarPreferences.isIconsShown());
        new Label(area, SWT.NONE).setText("Toolbar icon size:");
        iconSize = new Combo(area, SWT.READ_ONLY);
        // Items follow ToolbarIconSize's declaration order, so a combo index equals the enum
        // ordinal; the select below and okPressed both rely on this.
        for (ToolbarIconSize size : ToolbarIconSize.values()) {
            iconSize.add(size.name());
        }
        iconSize.select(ToolbarPreferences.iconSize.ordinal());
        return area;
    }

    private static Button check(Composite parent, String text, boolean selected) {
        Button button = new Button(parent, SWT.CHECK);
        button.setText(text);
        button.setSelection(selected);
        return button;
    }

    @Override
    protected void okPressed() {
        Settings settings = Settings.getInstance();
        settings.set("quickstart.enabled", quickstart.getSelection());
        settings.set("exit.skipConfirmation", skipExitConfirmation.getSelection());
        ToolbarPreferences.setShowIcons(showIcons.getSelection());
        ToolbarPreferences.setIconSize(ToolbarIconSize.values()[iconSize.getSelectionIndex()]);
        // The toolbar may have refused a combination, so what is kept is what it took
        settings.set("toolbar.showIcons", ToolbarPreferences.isIconsShown());
        // The size is stored by enum name, not by its index in the combo.
        settings.set("toolbar.iconSize", ToolbarPreferences.iconSize.name());
        builder.updateQuickstartItem();
        // super.okPressed closes the dialog, so it runs only after everything has been saved.
        super.okPressed();
    }
}
