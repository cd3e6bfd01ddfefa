package app.utils.docsview;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Points the program folder, and so the settings, at a temporary folder before anything reads them, so tests leave the user's
 * settings alone.
 */
final class TestSettings {
    static void useTempFile() {
        if (System.getProperty("nimbus.home") == null) {
            try {
                File home = Files.createTempDirectory("nimbus-home").toFile();
                home.deleteOnExit();
                System.setProperty("nimbus.home", home.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
