package t3.utils;

/**
 * How the program was deployed (system property nimbus.edition). A MANAGED install is updated by
 * its administrator, so it does not check for updates itself.
 */
public enum Edition {
    STANDARD(false), MANAGED(true);

    private final boolean excludesUpdateCheck;

    Edition(boolean excludesUpdateCheck) {
        this.excludesUpdateCheck = excludesUpdateCheck;
    }

    public boolean excludesUpdateCheck() {
        return excludesUpdateCheck;
    }
}
