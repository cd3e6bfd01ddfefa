package t3.utils.settings;

/**
 * A/B experiments; each install is put into one variant the first time it is asked.
 */
public enum Experiment {
    GlobalToolbar
}
