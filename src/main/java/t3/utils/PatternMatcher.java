package t3.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jface.viewers.StyledString;

public class PatternMatcher {

    /**
     * Start offsets of the non-overlapping occurrences of find in text. find is literal text, not
     * a regular expression, since callers lower-case it for case-insensitive search.
     */
    public static List<Integer> findMatches(String text, String find) {
        List<Integer> starts = new ArrayList<>();
        Matcher matcher = Pattern.compile(Pattern.quote(find)).matcher(text);
        while (matcher.find()) {
            starts.add(matcher.start());
        }
        return starts;
    }

    /**
     * Styles the parts of the text that the regular expression matches. A blank or invalid pattern
     * leaves the text plain.
     */
    public static StyledString highlight(String text, String pattern) {
        StyledString result = new StyledString();
        Matcher matcher;
        try {
            matcher = StringUtils.isBlank(pattern) ? null : Pattern.compile(pattern).matcher(text);
        } catch (PatternSyntaxException e) {
            matcher = null;
        }
        int start = 0;
        while (matcher != null && matcher.find()) {
            if (matcher.end() == matcher.start()) {
                continue;
            }
            result.append(text.substring(start, matcher.start()));
            result.append(matcher.group(), StyledString.COUNTER_STYLER);
            start = matcher.end();
        }
        return result.append(text.substring(start));
    }

    /** Cuts text longer than maxLength to maxLength characters, the last three being "...". */
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength - 3) + "...";
    }

    /** A probability from 0 to 1 as a percentage with up to two decimals: 0.6667 gives "66.67%". */
    public static String formatPercent(double probability) {
        return new DecimalFormat("0.##%", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(probability);
    }

    /**
     * The name itself when no existing name takes it, else the name with the lowest free _1, _2, ...
     * suffix.
     */
    public static String makeUnique(String name, Collection<String> existingNames) {
        String unique = name;
        for (int n = 1; existingNames.contains(unique); n++) {
            unique = name + "_" + n;
        }
        return unique;
    }

    /** The text on one line: each run of whitespace that holds a line break becomes one space. */
    public static String toSingleLine(String text) {
        return text.trim().replaceAll("\\s*\\R\\s*", " ");
    }
}
