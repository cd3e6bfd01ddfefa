package t3.utils.export;

import org.eclipse.jface.viewers.StyledString;

/**
 * The names that describe where an export or script reads from, plain and styled.
 */
public interface SourceDescriptor {
  String getDescription();

  StyledString getStyledDescription();

  String getConnectionName();

  String getDatabaseName();

  String getCollectionName();

  String getDatabasePattern();

  String getCollectionPattern();
}
