package t3.eldanex.gui.helpers.collation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collation strength levels, taken from the driver's CollationStrength.
 */
public final class CollationStrength {

	private CollationStrength() {
	}

	/**
	 * "(not set)" first, mapped to an empty string, then each level as "1 (primary)" mapped to its
	 * number.
	 */
	public static Map<String, Object> getStrengthMapForDropDownOptions() {
		Map<String, Object> options = new LinkedHashMap<>();
		options.put("(not set)", "");
		for (com.mongodb.client.model.CollationStrength strength : com.mongodb.client.model.CollationStrength.values()) {
			options.put(strength.getIntRepresentation() + " (" + strength.name().toLowerCase() + ")",
					strength.getIntRepresentation());
		}
		return options;
	}

	public static boolean hasStrength(Integer aValue) {
		for (com.mongodb.client.model.CollationStrength strength : com.mongodb.client.model.CollationStrength.values()) {
			if (aValue != null && strength.getIntRepresentation() == aValue) {
				return true;
			}
		}
		return false;
	}
}
