package eldanex.gui;

import java.util.HashMap;
import java.util.Map;

import t3.utils.state.WidgetState;

/**
 * Named values saved by a composite. Version 1 held one value per registered control; the
 * current version groups them as the composite decides (CollationOptionsComposite: the flag and
 * a collationParams index map).
 */
public class CompositeState implements WidgetState {

	static final int VERSION = 2;

	private final Map<String, Object> values = new HashMap<>();

	public void put(String aKey, Object aValue) {
		values.put(aKey, aValue);
	}

	@Override
	public Object get(String aKey) {
		return values.get(aKey);
	}

	@Override
	public int getVersion() {
		return VERSION;
	}
}
