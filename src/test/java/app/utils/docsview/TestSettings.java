package app.utils.docsview;

import java.io.File;
import java.io.IOException;

/**
 * Points the settings at a temporary file before anything reads them, so tests leave the user's
 * settings alone.
 */
final class TestSettings {
    static void useTempFile() {
        if (System.getProperty("nimbus.settings") == null) {
            try {
                File file = File.createTempFile("nimbus-settings", ".properties");
                file.deleteOnExit();
                System.setProperty("nimbus.settings", file.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
