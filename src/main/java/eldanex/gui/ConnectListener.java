/*
 * Handles a selection event by telling the connection tree to connect; the event itself carries
 * nothing used here.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConnectListener extends SelectionAdapter {
    final ConnectionTreeBase connector;

    ConnectListener(ConnectionTreeBase connector) {
        this.connector = connector;
    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        connector.connect();
    }
}
