package t3.utils;

import java.util.Collection;

public class PatternMatcher {

    /**
     * name itself when it is not among existingNames, else name with the lowest "_N" suffix (from
     * 1) that is not.
     */
    public static String makeUnique(String name, Collection<String> existingNames) {
        String unique = name;
        for (int n = 1; existingNames.contains(unique); n++) {
            unique = name + "_" + n;
        }
        return unique;
    }
}
