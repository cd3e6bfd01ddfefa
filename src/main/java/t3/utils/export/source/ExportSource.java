package t3.utils.export.source;

import java.util.Map;
import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;

/**
 * What an export or script reads from: a connection, or a database or collection in one.
 */
public interface ExportSource {
  UUID getConnectionId();

  String getConnectionName();

  String getDatabaseName();

  String getCollectionName();

  String getDatabasePattern();

  String getCollectionPattern();

  /**
   * False once the connection is no longer configured.
   */
  boolean isAvailable();

  StyledString getStyledName();

  /**
   * Read back by AbstractExportSource.create.
   */
  Map toMap();
}
