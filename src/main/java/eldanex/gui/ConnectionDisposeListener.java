/*
 * Closes a connection when the widget it is registered on is disposed, tying the connection's
 * lifetime to that widget.
 */
package eldanex.gui;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.drivers.Driver;

class ConnectionDisposeListener implements DisposeListener {
    final ConnectionHandle connection;
    final Driver driver;
    final AnalyticsHolder owner;

    ConnectionDisposeListener(AnalyticsHolder owner, ConnectionHandle connection, Driver driver) {
        this.owner = owner;
        this.connection = connection;
        this.driver = driver;
    }

    @Override
    public void widgetDisposed(DisposeEvent e) {
        // The connection is closed only when both the connection and the driver are non-null;
        // otherwise disposal leaves nothing to close.
        if ((connection != null) && (driver != null))
            connection.close();
    }
}
