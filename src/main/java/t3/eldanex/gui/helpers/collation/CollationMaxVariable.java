package t3.eldanex.gui.helpers.collation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values of the collation's maxVariable option, taken from the driver's CollationMaxVariable.
 */
public final class CollationMaxVariable {

	private CollationMaxVariable() {
	}

	/**
	 * "(not set)" first, mapped to an empty string, then each value under its own name.
	 */
	public static Map<String, Object> getMaxVariableMapForDropDown() {
		Map<String, Object> options = new LinkedHashMap<>();
		options.put("(not set)", "");
		for (com.mongodb.client.model.CollationMaxVariable value : com.mongodb.client.model.CollationMaxVariable.values()) {
			options.put(value.getValue(), value.getValue());
		}
		return options;
	}

	public static boolean hasMaxVariable(String aValue) {
		for (com.mongodb.client.model.CollationMaxVariable value : com.mongodb.client.model.CollationMaxVariable.values()) {
			if (value.getValue().equals(aValue)) {
				return true;
			}
		}
		return false;
	}
}
