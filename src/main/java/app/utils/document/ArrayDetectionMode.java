/*
 * Defines the four ways of turning dot-notation field names with numeric parts, such as animals.0,
 * into arrays. Each mode carries a label for display and a short lowercase key for saving
 * settings. fromSerializationString turns a saved key back into a mode, and getHelpText gives one
 * static text that explains all four modes.
 */
package app.utils.document;

import com.google.common.base.Strings;

public enum ArrayDetectionMode {

    DO_NOT_DETECT("Disabled", "disabled"),
    EXACT("Detect array elements by exact field name", "exact"),
    SQUASH("Detect arrays but omit missing elements", "squash"),
    REMOVE_EMPTY("Detect arrays but remove empty elements", "remove");

    private final String userFriendlyDescription;
    private final String serializationString;
    ArrayDetectionMode(String userFriendlyDescription, String serializationString) {
        this.userFriendlyDescription = userFriendlyDescription;
        // The key is trimmed and lowercased here, so fromSerializationString can compare it
        // exactly against input that has been normalized the same way.
        this.serializationString = Strings.nullToEmpty(serializationString).trim().toLowerCase();
    }
    public String getUserFriendlyDescription() {
        return userFriendlyDescription;
    }
    public static String getHelpText() {
        return "Handle mongo field names in dot notation for sub-fields that have numeric names (zero based indices) e.g. animals.0, animals.2\n" +
                "                 \n" +
                "1. Disabled: Do not detect/create arrays based on mongo field names\n" +
                "                 \n" +
                "2. Detect array elements by exact field name: convert to array while filling any missing indices with nulls.\n" +
                "e.g. x.0, x.2 --> [{value of x.0}, null, {value of x.2}.\n" +
                "                 \n" +
                "3. Detect arrays but omit missing elements: will convert them to arrays while omitting missing indices.\n" +
                "e.g. x.2, x.11 --> [{value of x.2}, {value of x.11}]\n" +
                "                 \n" +
                "4. Detect arrays but remove empty elements: same as #3 but will also remove any elements with empty values";
    }
    public String getSerializationString() {
        return serializationString;
    }
    public static ArrayDetectionMode fromSerializationString(String serialString) {
        // Input is normalized first, so " Squash " matches SQUASH and a null input is treated as
        // an empty string.
        serialString = Strings.nullToEmpty(serialString).trim().toLowerCase();
        for(ArrayDetectionMode enumVal : ArrayDetectionMode.values()) {
            if(enumVal.serializationString.equals(serialString)) {
                return enumVal;
            }
        }
        // Returns null rather than a default mode when no key matches, so callers must handle the
        // null.
        return null;
    }
}
