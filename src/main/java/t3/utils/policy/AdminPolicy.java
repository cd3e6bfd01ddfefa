package t3.utils.policy;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.pmw.tinylog.Logger;

/**
 * Settings an administrator fixes for every user of the machine, read from the policy file
 * (system property nimbus.policy, else /etc/nimbus-db/policy.properties) at each question.
 */
public final class AdminPolicy {

    private AdminPolicy() {
    }

    public static boolean isAiHelperDisabled() {
        return Boolean.TRUE.equals(get("aiHelper.disabled"));
    }

    /**
     * Null when the policy says nothing about update checks.
     */
    public static Boolean isUpdateCheckDisabled() {
        return get("updateCheck.disabled");
    }

    private static Boolean get(String key) {
        Path file = Paths.get(System.getProperty("nimbus.policy", "/etc/nimbus-db/policy.properties"));
        if (!Files.isRegularFile(file)) {
            return null;
        }
        Properties policy = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            policy.load(reader);
        } catch (IOException e) {
            Logger.error(e, "Cannot read the administrator policy {}", file);
            return null;
        }
        String value = policy.getProperty(key);
        return value == null ? null : Boolean.valueOf(value.trim());
    }
}
