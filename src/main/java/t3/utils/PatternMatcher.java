package t3.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
}
