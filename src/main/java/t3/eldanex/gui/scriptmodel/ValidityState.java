package t3.eldanex.gui.scriptmodel;

import java.util.Optional;

/**
 * A validity flag plus an optional message. getMessage returns "" when no message is set.
 */
public class ValidityState {
  // Field names are looked up by name in ScriptJob.registerConverters
  public Optional Xk;
  private volatile boolean Xl;

  public static ValidityState createValid() {
    return new ValidityState(true, Optional.empty());
  }

  /**
   * A null Boolean throws NullPointerException when it is unboxed into the flag. The same applies
   * to setValid.
   */
  public ValidityState(Boolean _valid, Optional message) {
    this.Xl = _valid;
    this.Xk = message;
  }

  public boolean isValid() {
    return Xl;
  }

  public void setValid(Boolean valid) {
    this.Xl = valid;
  }

  public void setMessage(String message) {
    // A null message clears the message, so getMessage returns "" again.
    this.Xk = Optional.ofNullable(message);
  }

  public String getMessage() {
    return (String) Xk.orElse("");
  }
}
