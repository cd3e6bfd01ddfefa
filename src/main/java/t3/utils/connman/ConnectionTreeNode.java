package t3.utils.connman;

import java.util.ArrayList;
import java.util.List;

import t3.utils.connman.model.Connection;

/**
 * One item of the connection tree: a connection, one of its databases, or a collection in one.
 */
public class ConnectionTreeNode {
  public enum Kind { CONNECTION, DATABASE, COLLECTION }

  private final Kind kind;
  private final Connection connection;
  private final String name;
  private final ConnectionTreeNode parent;
  private final List<ConnectionTreeNode> children = new ArrayList<>();

  public ConnectionTreeNode(Connection connection) {
    this(Kind.CONNECTION, connection, connection.getDisplayName(), null);
  }

  private ConnectionTreeNode(Kind kind, Connection connection, String name, ConnectionTreeNode parent) {
    this.kind = kind;
    this.connection = connection;
    this.name = name;
    this.parent = parent;
  }

  /**
   * Builds a connection's node with its server's databases and their collections as children.
   */
  public static ConnectionTreeNode read(ConnectionHandle handle) {
    ConnectionTreeNode root = new ConnectionTreeNode(handle.getConnection());
    for (String db : handle.listDatabaseNames()) {
      ConnectionTreeNode dbNode = root.addChild(Kind.DATABASE, db);
      for (String coll : handle.listCollectionNames(db)) {
        dbNode.addChild(Kind.COLLECTION, coll);
      }
    }
    return root;
  }

  public ConnectionTreeNode addChild(Kind childKind, String childName) {
    ConnectionTreeNode child = new ConnectionTreeNode(childKind, connection, childName, this);
    children.add(child);
    return child;
  }

  public Kind getKind() {
    return kind;
  }

  public Connection getConnection() {
    return connection;
  }

  public String getName() {
    return name;
  }

  public ConnectionTreeNode getParent() {
    return parent;
  }

  public List<ConnectionTreeNode> getChildren() {
    return children;
  }

  /**
   * The database this node is or lies in; null for a connection node.
   */
  public String getDatabaseName() {
    switch (kind) {
      case DATABASE: return name;
      case COLLECTION: return parent.getName();
      default: return null;
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
