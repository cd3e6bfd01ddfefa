package t3.utils;

/**
 * State that can tell whether it still holds only its defaults, so it need not be stored.
 */
public interface DefaultCheckable {
    boolean isDefault();
}
