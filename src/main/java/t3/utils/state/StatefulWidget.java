package t3.utils.state;

import org.eclipse.swt.widgets.Control;

/**
 * A widget whose state outlives it: the state is kept under the widget's class and creation
 * parameters, and a widget created again with the same parameters is rebuilt from it.
 */
public interface StatefulWidget {

	WidgetState getState();

	/**
	 * Gives the live widget created with these parameters, or a new one built by the class's
	 * (state, CreationParameters) constructor from the state saved for them, or null when neither
	 * exists. After null, the caller creates the widget and calls initState.
	 */
	static StatefulWidget restore(Class<? extends StatefulWidget> aClass, CreationParameters someParameters) {
		return StateStore.restore(aClass, someParameters);
	}

	/**
	 * Binds a newly created widget to the parameters of the restore call that found nothing, and
	 * saves its first state.
	 */
	default void initState() {
		StateStore.bind(this);
	}

	/**
	 * Saves the current state. The widget saves it once more when it is disposed.
	 */
	default void updateState() {
		StateStore.save(this);
	}

	default void notifyStateChanged() {
		updateState();
	}

	/**
	 * Registers a control whose value is saved under aKey by older state versions, for
	 * restoreRegisteredControls.
	 */
	default void registerControl(Control aControl, String aKey) {
		StateStore.register(this, aControl, aKey);
	}

	/**
	 * Puts the values of the state being restored back into the registered controls, as if the
	 * user had chosen them.
	 */
	default void restoreRegisteredControls() {
		StateStore.restoreControls(this);
	}
}
