package t3.utils.settings;

/**
 * An on/off setting under its key in Settings; null while the user never set it.
 */
public class BooleanSetting {
    private final String key;

    public BooleanSetting(String key) {
        this.key = key;
    }

    public Boolean getValue() {
        String value = Settings.getInstance().get(key, null);
        return value == null ? null : Boolean.valueOf(value);
    }
}
