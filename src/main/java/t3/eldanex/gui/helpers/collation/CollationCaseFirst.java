package t3.eldanex.gui.helpers.collation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values of the collation's caseFirst option, taken from the driver's CollationCaseFirst.
 */
public final class CollationCaseFirst {

	private CollationCaseFirst() {
	}

	/**
	 * "(not set)" first, mapped to an empty string, then each value under its own name.
	 */
	public static Map<String, Object> getCaseFirstMapForDropdown() {
		Map<String, Object> options = new LinkedHashMap<>();
		options.put("(not set)", "");
		for (com.mongodb.client.model.CollationCaseFirst value : com.mongodb.client.model.CollationCaseFirst.values()) {
			options.put(value.getValue(), value.getValue());
		}
		return options;
	}

	public static boolean hasCaseFirst(String aValue) {
		for (com.mongodb.client.model.CollationCaseFirst value : com.mongodb.client.model.CollationCaseFirst.values()) {
			if (value.getValue().equals(aValue)) {
				return true;
			}
		}
		return false;
	}
}
