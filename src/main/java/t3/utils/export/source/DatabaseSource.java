package t3.utils.export.source;

import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;

import t3.utils.PatternMatcher;

/**
 * One database on a connection.
 */
public class DatabaseSource extends AbstractExportSource {
  public DatabaseSource(UUID connectionId, String databaseName) {
    super(connectionId, databaseName, null);
  }

  @Override
  public SourceType getType() {
    return SourceType.DATABASE;
  }

  @Override
  public StyledString getStyledName() {
    // The database first, its connection after it as a qualifier
    return PatternMatcher.highlight(databaseName, databasePattern)
        .append(" (" + getConnectionName() + ")", StyledString.QUALIFIER_STYLER);
  }
}
