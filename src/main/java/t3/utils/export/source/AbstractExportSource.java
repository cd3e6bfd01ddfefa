/*
 * Holds the connection id, the database and collection names and the optional name patterns shared
 * by connection, database and collection sources. toMap writes every field under its own key plus
 * the type name, and create reads the same keys back to rebuild the matching subclass, so the two
 * must stay in step. Each call to getConnectionName and isAvailable looks the connection up in the
 * registry again rather than keeping a Connection.
 */
package t3.utils.export.source;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import t3.utils.connman.ConnectionRegistry;
import t3.utils.connman.model.Connection;

/**
 * The connection id, names and name patterns that every kind of source keeps. Names that do not
 * apply to a kind stay null.
 */
public abstract class AbstractExportSource implements ExportSource {
  protected final UUID connectionId;
  protected final String databaseName;
  protected final String collectionName;
  protected String databasePattern;
  protected String collectionPattern;

  protected AbstractExportSource(UUID connectionId, String databaseName, String collectionName) {
    this.connectionId = connectionId;
    this.databaseName = databaseName;
    this.collectionName = collectionName;
  }

  public abstract SourceType getType();

  /**
   * The type chooses the subclass, and any type other than CONNECTION or DATABASE builds a
   * CollectionSource. The patterns are set afterwards because no constructor takes them.
   */
  public static AbstractExportSource create(SourceType type, Map map) {
    // A missing or malformed connection id makes UUID.fromString throw, so the map must carry the
    // string that toMap wrote.
    UUID id = UUID.fromString((String) map.get("connectionId"));
    String db = (String) map.get("databaseName");
    AbstractExportSource source;
    switch (type) {
      case CONNECTION:
        source = new ConnectionSource(id);
        break;
      case DATABASE:
        source = new DatabaseSource(id, db);
        break;
      default:
        source = new CollectionSource(id, db, (String) map.get("collectionName"));
    }
    source.databasePattern = (String) map.get("databasePattern");
    source.collectionPattern = (String) map.get("collectionPattern");
    return source;
  }

  @Override
  public Map toMap() {
    Map map = new HashMap();
    map.put("type", getType().name());
    map.put("connectionId", connectionId.toString());
    map.put("databaseName", databaseName);
    map.put("collectionName", collectionName);
    map.put("databasePattern", databasePattern);
    map.put("collectionPattern", collectionPattern);
    return map;
  }

  @Override
  public UUID getConnectionId() {
    return connectionId;
  }

  @Override
  public String getConnectionName() {
    Connection connection = ConnectionRegistry.getInstance().findById(connectionId);
    // A placeholder text is returned when the registry no longer has the connection, the same case
    // in which isAvailable is false.
    return connection != null ? connection.getDisplayName() : "<Connection not found>";
  }

  @Override
  public String getDatabaseName() {
    return databaseName;
  }

  @Override
  public String getCollectionName() {
    return collectionName;
  }

  @Override
  public String getDatabasePattern() {
    return databasePattern;
  }

  @Override
  public String getCollectionPattern() {
    return collectionPattern;
  }

  @Override
  public boolean isAvailable() {
    return ConnectionRegistry.getInstance().findById(connectionId) != null;
  }
}
