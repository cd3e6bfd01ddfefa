package t3.utils.connman.model;

import java.util.UUID;

import t3.utils.connman.ConnectionHandle;

/**
 * A configured connection as the registry holds it. Each connect opens a new handle, which its
 * owner closes.
 */
public abstract class Connection implements ConnectionInfo {
  private final UUID id;
  private final String displayName;

  protected Connection(UUID id, String displayName) {
    this.id = id;
    this.displayName = displayName;
  }

  @Override
  public UUID getId() {
    return id;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  public abstract ConnectionHandle connect();
}
