package t3.utils.export;

/**
 * Where an export writes: a folder and a file name in it. Stored through XStream under the aliases
 * that ScriptJob.registerConverters gives the fields.
 */
public class ExportLocation {
  // Field names are looked up by name in ScriptJob.registerConverters
  private final String folder;
  private final String fileName;

  public ExportLocation(String folder, String fileName) {
    this.folder = folder;
    this.fileName = fileName;
  }
}
