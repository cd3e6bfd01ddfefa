package t3.utils.connman.drivers;

import com.mongodb.client.MongoClients;

import t3.utils.connman.ConnectionHandle;
import t3.utils.connman.MongoConnection;

/**
 * Opens handles to MongoDB servers through the official sync driver.
 */
public class Driver {
  public ConnectionHandle connect(MongoConnection connection) {
    return new ConnectionHandle(connection, MongoClients.create(connection.getConnectionString()));
  }
}
