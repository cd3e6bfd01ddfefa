package eldanex.gui;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

import t3.utils.settings.Settings;

/**
 * The SQL source connection that SQL import reads from: a JDBC URL kept in the setting sql.url.
 */
public class SqlConnections {
    private final Shell shell;

    SqlConnections(Shell shell) {
        this.shell = shell;
    }

    public String getUrl() {
        return Settings.getInstance().get("sql.url", "jdbc:h2:mem:nimbus");
    }

    /**
     * Edits the URL; it is kept only when a connection to it opens.
     */
    public void showManageDialog() {
        InputDialog dialog = new InputDialog(shell, "Manage SQL Connections", "JDBC URL of the SQL source:", getUrl(),
                url -> url.startsWith("jdbc:") ? null : "A JDBC URL starts with jdbc:");
        if (dialog.open() == Window.OK) {
            try (Connection connection = DriverManager.getConnection(dialog.getValue())) {
                Settings.getInstance().set("sql.url", dialog.getValue());
            } catch (SQLException e) {
                MessageDialog.openError(shell, "Manage SQL Connections", e.getMessage());
            }
        }
    }
}
