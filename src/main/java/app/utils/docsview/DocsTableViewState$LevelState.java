package app.utils.docsview;

import t3.utils.DefaultCheckable;
import t3.utils.settings.AppSettings;

class DocsTableViewState$LevelState implements DefaultCheckable {
    /**
     * Null means "follow the application setting".
     */
    public Boolean expandEmbeddedFields;

    public DocsTableViewState$LevelState() {
        this.expandEmbeddedFields = null;
    }

    public boolean getExpandEmbeddedFields() {
        // The setting is read on every call, so levels never set explicitly track later changes to
        // it.
        return this.expandEmbeddedFields == null ? AppSettings.instance().getDefaultExpandEmbedded() : this.expandEmbeddedFields;
    }

    public boolean isDefault() {
        return expandEmbeddedFields == null;
    }
}
