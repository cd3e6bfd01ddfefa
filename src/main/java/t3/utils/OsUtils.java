/*
 * Detects macOS by whether the lower-cased os.name property starts with "mac".
 */
package t3.utils;

public final class OsUtils {

    private OsUtils() {
    }

    public static boolean isMac() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
    }
}
