package t3.utils.connman;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.pmw.tinylog.Logger;

import t3.utils.connman.model.Connection;

/**
 * The configured connections, read once from the settings file (system property
 * nimbus.connections, else ~/.nimbus-db/connections.properties). Entries are numbered from 1:
 * connection.N.uri (required), connection.N.name and connection.N.id. Without entries there is one
 * connection to the local server at nimbus.mongo.host (127.0.0.1) and nimbus.mongo.port (27017).
 */
public class ConnectionRegistry {
  private static ConnectionRegistry instance;

  private final List<Connection> connections = new ArrayList<>();

  public static synchronized ConnectionRegistry getInstance() {
    if (instance == null) {
      String file = System.getProperty("nimbus.connections");
      instance = new ConnectionRegistry(file != null ? Paths.get(file)
          : Paths.get(System.getProperty("user.home"), ".nimbus-db", "connections.properties"));
    }
    return instance;
  }

  ConnectionRegistry(Path settingsFile) {
    Properties settings = new Properties();
    if (Files.isRegularFile(settingsFile)) {
      try (Reader reader = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
        settings.load(reader);
      } catch (IOException e) {
        Logger.error(e, "Cannot read connections from {}", settingsFile);
      }
    }
    for (int i = 1; settings.containsKey("connection." + i + ".uri"); i++) {
      String uri = settings.getProperty("connection." + i + ".uri");
      String id = settings.getProperty("connection." + i + ".id");
      // Without a stored id the id follows from the uri, so saved jobs find the connection again
      connections.add(new MongoConnection(id != null ? UUID.fromString(id) : idOf(uri),
          settings.getProperty("connection." + i + ".name", uri), uri));
    }
    if (connections.isEmpty()) {
      String address = System.getProperty("nimbus.mongo.host", "127.0.0.1") + ":"
          + Integer.getInteger("nimbus.mongo.port", 27017);
      String uri = "mongodb://" + address;
      connections.add(new MongoConnection(idOf(uri), address, uri));
    }
  }

  private static UUID idOf(String uri) {
    return UUID.nameUUIDFromBytes(uri.getBytes(StandardCharsets.UTF_8));
  }

  public List<Connection> getConnections() {
    return Collections.unmodifiableList(connections);
  }

  /**
   * Null when no configured connection has this id.
   */
  public Connection findById(UUID id) {
    for (Connection connection : connections) {
      if (connection.getId().equals(id)) {
        return connection;
      }
    }
    return null;
  }
}
