package t3.common.licensing;

/**
 * Stand-in for the licence server. The real server is not part of this build, so every
 * activation is refused and no licence is ever granted.
 */
public final class LicenseServer {

    private LicenseServer() {
    }

    /**
     * Returns the server's refusal message.
     */
    public static String activate(String key) {
        return "The licence server refused the key: no licence can be activated in this build.";
    }
}
