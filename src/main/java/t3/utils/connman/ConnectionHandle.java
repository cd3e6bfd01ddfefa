/*
 * Pairs a configured connection with the driver's MongoClient opened for it. It answers name
 * listings by querying the server through that client, and close ends the client.
 */
package t3.utils.connman;

import com.mongodb.client.MongoClient;

import java.util.ArrayList;
import java.util.List;

import t3.utils.connman.model.Connection;

/**
 * An open session to one connection's server. Closing it closes the driver's client.
 */
public class ConnectionHandle {
  private final Connection connection;
  private final MongoClient client;

  public ConnectionHandle(Connection connection, MongoClient client) {
    this.connection = connection;
    this.client = client;
  }

  public Connection getConnection() {
    return connection;
  }

  public MongoClient getClient() {
    return client;
  }

  /**
   * Each call asks the server again and copies the names into a new list; nothing is cached.
   */
  public List<String> listDatabaseNames() {
    return client.listDatabaseNames().into(new ArrayList<>());
  }

  public List<String> listCollectionNames(String databaseName) {
    return client.getDatabase(databaseName).listCollectionNames().into(new ArrayList<>());
  }

  /**
   * The client obtained from getClient shares this lifetime, so no listing works after close.
   */
  public void close() {
    client.close();
  }
}
