/*
 * Describes one collection. Its styled name highlights the collection name against the collection
 * pattern, then appends the connection and database names in qualifier style, for example "orders
 * (Local > shop)".
 */
package t3.utils.export.source;

import java.util.UUID;

import org.eclipse.jface.viewers.StyledString;

import t3.utils.PatternMatcher;

/**
 * One collection in a database.
 */
public class CollectionSource extends AbstractExportSource {
  public CollectionSource(UUID connectionId, String databaseName, String collectionName) {
    super(connectionId, databaseName, collectionName);
  }

  @Override
  public SourceType getType() {
    return SourceType.COLLECTION;
  }

  @Override
  public StyledString getStyledName() {
    return PatternMatcher.highlight(collectionName, collectionPattern)
        .append(" (" + getConnectionName() + " > " + databaseName + ")", StyledString.QUALIFIER_STYLER);
  }
}
