package t3.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers shared by the views and the report.
 */
public class PatternMatcher {

  /** Cuts text longer than maxLength to maxLength characters, the last three being "...". */
  public static String truncate(String text, int maxLength) {
    return text.length() <= maxLength ? text : text.substring(0, maxLength - 3) + "...";
  }

  /** A probability from 0 to 1 as a percentage with up to two decimals: 0.6667 gives "66.67%". */
  public static String formatPercent(double probability) {
    return new DecimalFormat("0.##%", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(probability);
  }
}
