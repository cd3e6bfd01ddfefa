package t3.utils.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The arguments a stateful widget was created with, given as name/value pairs. Two sets with the
 * same names and values (widgets compared by identity) find the same saved state.
 */
public final class CreationParameters {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public CreationParameters(Object... someNamesAndValues) {
		for (int i = 0; i + 1 < someNamesAndValues.length; i += 2) {
			values.put((String) someNamesAndValues[i], someNamesAndValues[i + 1]);
		}
	}

	public Object get(String aName) {
		return values.get(aName);
	}

	Collection<Object> values() {
		return values.values();
	}

	@Override
	public boolean equals(Object anOther) {
		return anOther instanceof CreationParameters && values.equals(((CreationParameters) anOther).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}
}
