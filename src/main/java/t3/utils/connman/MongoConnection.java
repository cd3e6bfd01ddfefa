/*
 * Connection whose connection string is passed to the driver on each connect.
 */
package t3.utils.connman;

import java.util.UUID;

import t3.utils.connman.drivers.Driver;
import t3.utils.connman.model.Connection;

/**
 * A MongoDB server given by its connection string, for example mongodb://127.0.0.1:27017.
 */
public class MongoConnection extends Connection {
  /**
   * One Driver instance is shared by every MongoConnection; it holds no state.
   */
  private static final Driver DRIVER = new Driver();

  private final String connectionString;

  public MongoConnection(UUID id, String displayName, String connectionString) {
    super(id, displayName);
    this.connectionString = connectionString;
  }

  public String getConnectionString() {
    return connectionString;
  }

  public Driver getDriver() {
    return DRIVER;
  }

  /**
   * Each call opens a new MongoClient, so every returned handle must be closed by its caller.
   */
  @Override
  public ConnectionHandle connect() {
    return DRIVER.connect(this);
  }
}
