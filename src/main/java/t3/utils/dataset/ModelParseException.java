package t3.utils.dataset;

import java.util.List;

/**
 * Thrown when a JSON model cannot be read; it carries every problem found, one message each.
 */
public class ModelParseException extends Exception {
  private final List<String> messages;

  public ModelParseException(List<String> messages) {
    super(String.join("\n", messages));
    this.messages = messages;
  }

  public List<String> getMessages() {
    return messages;
  }
}
