package t3.utils.dataset;

import java.util.Collection;

import t3.utils.PatternMatcher;

/**
 * A helper class responsible to ensure names are safe (e.g., they don't
 * contain dots or a leading '$') and unique among the existing names.
 */
public class NameSanitizer {

  public static String toUniqueName(String name, Collection<String> existingNames) {
    // Sanitizes before making the name unique, so the uniqueness check applies to the final form.
    return PatternMatcher.makeUnique(NameSanitizer.toSafeName(name), existingNames);
  }

  public static String toSafeName(String name) {
    // Every dot is replaced and every leading '$' is stripped, so "$$a.b" becomes "a_b"; a name
    // made only of '$' becomes empty.
    String s = name.replace('.', '_');
    while (s.startsWith("$")) {
      s = s.substring(1);
    }
    return s;
  }
}
