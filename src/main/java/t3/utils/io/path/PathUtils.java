package t3.utils.io.path;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class PathUtils {
  /**
   * Makes the path absolute and creates its missing parent folders, so output can be written to it.
   */
  public static Path prepare(Path path) {
    Path prepared = path.toAbsolutePath().normalize();
    try {
      Files.createDirectories(prepared.getParent());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return prepared;
  }
}
