package t3.features.tools;

import t3.utils.AppFeature;

/**
 * Tools opened through OpenToolAction, with the feature the licence must allow (null: always).
 */
public enum FeatureTool {
    DATA_MASKING("Data Masking", AppFeature.DATA_MASKING), RESCHEMA("Reschema", AppFeature.RESCHEMA);

    private final String title;
    private final AppFeature appFeature;

    FeatureTool(String title, AppFeature appFeature) {
        this.title = title;
        this.appFeature = appFeature;
    }

    public String getTitle() {
        return title;
    }

    public AppFeature getAppFeature() {
        return appFeature;
    }
}
