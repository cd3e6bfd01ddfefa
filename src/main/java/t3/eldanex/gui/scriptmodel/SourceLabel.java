/*
 * Describes an export source as a path of the form "connection > database > collection", taking
 * every name and pattern from the wrapped source. The database part is added only when not blank,
 * and the collection part only after a database. For example, connection "local", database "shop"
 * and a blank collection give "local > shop". The styled form builds the same path but highlights
 * the database and collection names against their patterns.
 */
package t3.eldanex.gui.scriptmodel;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.StyledString;

import t3.utils.PatternMatcher;
import t3.utils.export.SourceDescriptor;
import t3.utils.export.source.ExportSource;

public class SourceLabel implements SourceDescriptor {
  // Field name is looked up by name in ScriptJob.registerConverters
  private final ExportSource source;

  public SourceLabel(ExportSource source) {
    this.source = source;
  }

  @Override
  public String getDescription() {
    // The connection name must be non-null, because a StringBuilder can't be built from a null
    // String.
    StringBuilder sb = new StringBuilder(getConnectionName());

    if (StringUtils.isNotBlank(getDatabaseName())) {
      sb.append(" > ").append(getDatabaseName());
      if (StringUtils.isNotBlank(getCollectionName())) {
        sb.append(" > ").append(getCollectionName());
      }
    }

    return sb.toString();
  }

  @Override
  public StyledString getStyledDescription() {
    StyledString sb = new StyledString(getConnectionName());
    if (StringUtils.isNotBlank(getDatabaseName())) {
      // PatternMatcher.highlight marks the database name against the source's database pattern;
      // the collection name is treated the same way below.
      sb.append(" > ").append(PatternMatcher.highlight(getDatabaseName(), getDatabasePattern()));
      if (StringUtils.isNotBlank(getCollectionName())) {
        sb.append(" > ").append(PatternMatcher.highlight(getCollectionName(), getCollectionPattern()));
      }
    }
    return sb;
  }

  @Override
  public String getDatabaseName() {
    return source.getDatabaseName();
  }

  @Override
  public String getCollectionName() {
    return source.getCollectionName();
  }

  @Override
  public String getDatabasePattern() {
    return source.getDatabasePattern();
  }

  @Override
  public String getCollectionPattern() {
    return source.getCollectionPattern();
  }

  @Override
  public String getConnectionName() {
    return source.getConnectionName();
  }
}
