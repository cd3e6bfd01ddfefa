package t3.utils;

/**
 * The global toolbar's buttons, by the id their clicks are logged with. ToolbarFeature and
 * ToolbarAction name the same buttons.
 */
public enum ToolbarIcon {
    SCHEMA("schema"), COMPARE("compare"), VALUE_SEARCH("valueSearch"), EXPORT("export"),
    RESUME_TRIAL("resumeTrial"), WANT_MORE("wantMore");

    private final String id;

    ToolbarIcon(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
