package t3.utils.state;

/**
 * What a stateful widget saves: named values plus the layout version they were written in.
 */
public interface WidgetState {

	Object get(String aKey);

	int getVersion();
}
