/*
 * Holds product-wide facts: the name, a licence loaded once from license.properties in the
 * settings home, and the edition taken from the nimbus.edition property.
 */
package t3.utils;

import t3.common.licensing.License;
import t3.utils.settings.Settings;

public final class Product {
    private static License license;

    private Product() {
    }

    public static String getName() {
        return "Nimbus DB";
    }

    /**
     * Synchronized so that concurrent first calls build only one License.
     */
    public static synchronized License getLicense() {
        if (license == null) {
            license = new License(Settings.getHome().resolve("license.properties"));
        }
        return license;
    }

    public static boolean isFeatureEnabled(AppFeature feature) {
        return feature.isFree() || getLicense().getType() != LicenseType.FREE;
    }

    public static Edition getEdition() {
        // valueOf is case-sensitive and throws IllegalArgumentException for a property value that
        // names no Edition.
        return Edition.valueOf(System.getProperty("nimbus.edition", Edition.STANDARD.name()));
    }
}
