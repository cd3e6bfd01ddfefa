/*
 * Describes a whole connection, with the database and collection names left null. Its styled name
 * is the connection's display name, or the not-found placeholder.
 */
package t3.utils.export.source;

import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;

/**
 * A whole connection: every database on its server.
 */
public class ConnectionSource extends AbstractExportSource {
  public ConnectionSource(UUID connectionId) {
    super(connectionId, null, null);
  }

  @Override
  public SourceType getType() {
    return SourceType.CONNECTION;
  }

  @Override
  public StyledString getStyledName() {
    return new StyledString(getConnectionName());
  }
}
