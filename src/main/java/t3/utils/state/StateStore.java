package t3.utils.state;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * The saved states of stateful widgets for this run, keyed by widget class and creation
 * parameters. An entry goes when a widget among its parameters (such as the parent) is disposed.
 * Used from the UI thread only.
 */
final class StateStore {

	private static final class Entry {
		StatefulWidget widget;
		WidgetState state;
	}

	private static final Map<List<Object>, Entry> ENTRIES = new HashMap<>();
	private static final Map<StatefulWidget, List<Object>> KEYS = new IdentityHashMap<>();
	private static final Map<StatefulWidget, Map<String, Control>> CONTROLS = new IdentityHashMap<>();

	/** Key of the last restore that found nothing, waiting for the new widget's initState. */
	private static List<Object> pendingKey;
	/** State handed to the constructor currently rebuilding a widget. */
	private static WidgetState restoring;

	private StateStore() {
	}

	static StatefulWidget restore(Class<? extends StatefulWidget> aClass, CreationParameters someParameters) {
		List<Object> key = Arrays.asList(aClass, someParameters);
		Entry entry = ENTRIES.get(key);
		if (entry != null && entry.widget != null) {
			return entry.widget;
		}
		if (entry == null || entry.state == null) {
			pendingKey = key;
			return null;
		}
		pendingKey = null;
		StatefulWidget widget = construct(aClass, entry.state, someParameters);
		bind(widget, key);
		return widget;
	}

	private static StatefulWidget construct(Class<? extends StatefulWidget> aClass, WidgetState aState,
			CreationParameters someParameters) {
		for (Constructor<?> constructor : aClass.getDeclaredConstructors()) {
			Class<?>[] types = constructor.getParameterTypes();
			if (types.length == 2 && types[0].isInstance(aState) && types[1] == CreationParameters.class) {
				restoring = aState;
				try {
					constructor.setAccessible(true);
					return (StatefulWidget) constructor.newInstance(aState, someParameters);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot restore " + aClass.getName(), e);
				} finally {
					restoring = null;
				}
			}
		}
		throw new IllegalStateException(aClass.getName() + " has no (state, CreationParameters) constructor");
	}

	static void bind(StatefulWidget aWidget) {
		if (pendingKey != null) {
			bind(aWidget, pendingKey);
			pendingKey = null;
		}
	}

	private static void bind(StatefulWidget aWidget, List<Object> aKey) {
		Entry entry = ENTRIES.get(aKey);
		if (entry == null) {
			entry = new Entry();
			ENTRIES.put(aKey, entry);
			for (Object value : ((CreationParameters) aKey.get(1)).values()) {
				if (value instanceof Widget) {
					((Widget) value).addListener(SWT.Dispose, e -> ENTRIES.remove(aKey));
				}
			}
		}
		entry.widget = aWidget;
		KEYS.put(aWidget, aKey);
		if (aWidget instanceof Widget) {
			// The dispose event comes before the children go, so the last state can still be read.
			((Widget) aWidget).addListener(SWT.Dispose, e -> {
				save(aWidget);
				KEYS.remove(aWidget);
				CONTROLS.remove(aWidget);
				Entry current = ENTRIES.get(aKey);
				if (current != null && current.widget == aWidget) {
					current.widget = null;
				}
			});
		}
		save(aWidget);
	}

	static void save(StatefulWidget aWidget) {
		List<Object> key = KEYS.get(aWidget);
		Entry entry = key == null ? null : ENTRIES.get(key);
		if (entry != null) {
			entry.state = aWidget.getState();
		}
	}

	static void register(StatefulWidget aWidget, Control aControl, String aKey) {
		CONTROLS.computeIfAbsent(aWidget, w -> new LinkedHashMap<>()).put(aKey, aControl);
	}

	/**
	 * Combos are the only registered controls; their saved value is the selection index.
	 */
	static void restoreControls(StatefulWidget aWidget) {
		Map<String, Control> controls = CONTROLS.get(aWidget);
		if (restoring == null || controls == null) {
			return;
		}
		controls.forEach((key, control) -> {
			Object value = restoring.get(key);
			if (control instanceof Combo && value instanceof Integer) {
				((Combo) control).select((Integer) value);
				control.notifyListeners(SWT.Selection, null);
			}
		});
	}
}
