package t3.utils.gui.common.preferences.pages.model;

/**
 * One on/off setting under its key in the settings file.
 */
public class FlagSetting {
    private final String key;
    private boolean enabled;

    public FlagSetting(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
