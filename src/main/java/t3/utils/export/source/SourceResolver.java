package t3.utils.export.source;

import java.util.UUID;

import t3.utils.connman.ConnectionTreeNode;

/**
 * Turns an item selected in the connection tree into the source it stands for.
 */
public class SourceResolver {
  /**
   * Null for anything that is not a connection, database or collection node.
   */
  public static AbstractExportSource resolve(Object selected) {
    if (!(selected instanceof ConnectionTreeNode)) {
      return null;
    }
    ConnectionTreeNode node = (ConnectionTreeNode) selected;
    UUID id = node.getConnection().getId();
    switch (node.getKind()) {
      case CONNECTION:
        return new ConnectionSource(id);
      case DATABASE:
        return new DatabaseSource(id, node.getName());
      case COLLECTION:
        return new CollectionSource(id, node.getDatabaseName(), node.getName());
      default:
        return null;
    }
  }
}
