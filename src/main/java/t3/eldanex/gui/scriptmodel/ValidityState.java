/*
 * Keeps a mutable valid flag and an optional message; getMessage returns an empty string when no
 * message is set.
 */
package t3.eldanex.gui.scriptmodel;

import java.util.Optional;

public class ValidityState {
  // Field names are looked up by name in ScriptJob.registerConverters
  public Optional message;
  /**
   * volatile makes a flag change made on one thread visible to readers on other threads.
   */
  private volatile boolean valid;

  public static ValidityState createValid() {
    return new ValidityState(true, Optional.empty());
  }

  /**
   * A null Boolean fails on unboxing; message must be a non-null Optional for getMessage to work.
   */
  public ValidityState(Boolean valid, Optional message) {
    this.valid = valid;
    this.message = message;
  }

  public boolean isValid() {
    return valid;
  }

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public void setMessage(String message) {
    // A null message clears the stored message instead of storing null.
    this.message = Optional.ofNullable(message);
  }

  public String getMessage() {
    return (String) message.orElse("");
  }
}
