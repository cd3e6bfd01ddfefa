package t3.sqlnosql;

import java.util.ArrayList;
import java.util.List;

import t3.utils.settings.Settings;

/**
 * The SQL source connections, kept in the program's settings: sql.connections (their number),
 * sql.connection.N.name and sql.connection.N.url from 1. Until the list is first saved there is
 * one H2 connection to the URL in the setting sql.url.
 */
public class SqlConnectionStore {

  static final String DEFAULT_URL = "jdbc:h2:mem:nimbus;DB_CLOSE_DELAY=-1";

  public static List<SqlSource> load() {
    Settings settings = Settings.getInstance();
    List<SqlSource> sources = new ArrayList<>();
    String count = settings.get("sql.connections", null);
    if (count == null) {
      sources.add(new SqlSource("H2", settings.get("sql.url", DEFAULT_URL)));
      return sources;
    }
    for (int i = 1; i <= Integer.parseInt(count); i++) {
      sources.add(new SqlSource(settings.get("sql.connection." + i + ".name", ""), settings.get("sql.connection." + i + ".url", "")));
    }
    return sources;
  }

  /**
   * Entries past the new number are left in the file but no longer read.
   */
  public static void save(List<SqlSource> sources) {
    Settings settings = Settings.getInstance();
    for (int i = 1; i <= sources.size(); i++) {
      settings.set("sql.connection." + i + ".name", sources.get(i - 1).getName());
      settings.set("sql.connection." + i + ".url", sources.get(i - 1).getUrl());
    }
    settings.set("sql.connections", sources.size());
  }
}
