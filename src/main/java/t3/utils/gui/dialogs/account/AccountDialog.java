/*
 * Builds a two-column dialog for one AccountPage. The About page shows the product name with the
 * Java and SWT versions. The licence page shows the licence type, the trial days, a key field with
 * an Activate button, and a Pause Trial button while the trial runs. The licence is read once,
 * when the area is built, so the texts stay as they were while the dialog is open.
 */
package t3.utils.gui.dialogs.account;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import eldanex.gui.MainHolder;
import t3.common.licensing.License;
import t3.utils.Product;
import t3.utils.gui.dialogs.account.pages.AccountPage;

/**
 * Stand-in for the account dialog, whose account and billing service is not part of this build:
 * it shows the product and the local licence state, pauses the trial, and passes an entered key to
 * the licence server stand-in, which refuses it.
 */
public class AccountDialog extends Dialog {
    private final AccountPage page;

    AccountDialog(Shell parent, AccountPage page) {
        super(parent);
        this.page = page;
    }

    /**
     * Blocks until the modal dialog closes and returns the window's return code.
     */
    public static int open(Shell parent, AccountPage page) {
        return new AccountDialog(parent, page).open();
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(page.getTitle());
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        // Two columns put the key field beside Activate; the Pause Trial button wraps into the
        // first cell of the next row.
        area.setLayout(new GridLayout(2, false));
        License license = Product.getLicense();
        if (page == AccountPage.ABOUT) {
            label(area, Product.getName() + " for MongoDB\nJava " + System.getProperty("java.version")
                    + ", SWT " + SWT.getVersion());
        } else {
            label(area, "Licence: " + license.getType() + (license.isTrialPaused() ? " (trial paused)" : "")
                    + "\nTrial days left: " + Math.max(0, license.getTrialDaysLeft()));
            Text key = new Text(area, SWT.BORDER);
            key.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            key.setMessage("Licence key");
            Button activate = new Button(area, SWT.PUSH);
            activate.setText("Activate");
            // Whatever string activate returns is shown in an error box, so the result is always
            // presented as a failure message.
            activate.addListener(SWT.Selection, e -> MessageDialog.openError(getShell(), "Activate",
                    license.activate(key.getText())));
            // The button appears only for a running trial: not paused and at least one day left,
            // so 0 days gives no button.
            if (!license.isTrialPaused() && license.getTrialDaysLeft() > 0) {
                Button pause = new Button(area, SWT.PUSH);
                pause.setText("Pause Trial");
                // A paused trial runs as FREE until Resume Trial on the toolbar
                pause.addListener(SWT.Selection, e -> {
                    license.setTrialPaused(true);
                    // The main window's licence status is refreshed before the dialog closes so
                    // that it shows the paused state at once.
                    MainHolder.appWindow.refreshLicenseStatus();
                    close();
                });
            }
        }
        return area;
    }

    /**
     * Each label spans both grid columns, so it takes a whole row above the key field and buttons.
     */
    private static void label(Composite parent, String text) {
        Label label = new Label(parent, SWT.WRAP);
        label.setText(text);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    }
}
