package t3.eldanex.gui.helpers.collation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values of the collation's alternate option, taken from the driver's CollationAlternate.
 */
public final class CollationAlternate {

	private CollationAlternate() {
	}

	/**
	 * "(not set)" first, mapped to an empty string, then each value under its own name.
	 */
	public static Map<String, Object> getAlternateMapForDropdown() {
		Map<String, Object> options = new LinkedHashMap<>();
		options.put("(not set)", "");
		for (com.mongodb.client.model.CollationAlternate value : com.mongodb.client.model.CollationAlternate.values()) {
			options.put(value.getValue(), value.getValue());
		}
		return options;
	}

	public static boolean hasAlternate(String aValue) {
		for (com.mongodb.client.model.CollationAlternate value : com.mongodb.client.model.CollationAlternate.values()) {
			if (value.getValue().equals(aValue)) {
				return true;
			}
		}
		return false;
	}
}
