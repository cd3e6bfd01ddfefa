/*
 * Opens the link's url through SWT's Program.launch, which hands it to the operating system's
 * default handler for that kind of resource.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class LaunchUrlListener extends SelectionAdapter {
    final ConnectionLink connection;

    LaunchUrlListener(ConnectionLink connection) {
        this.connection = connection;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        Program.launch(connection.url);
    }
}
