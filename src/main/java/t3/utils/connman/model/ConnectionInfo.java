package t3.utils.connman.model;

import java.util.UUID;

/**
 * What a menu entry needs to name a configured connection and find it again in the registry.
 */
public interface ConnectionInfo {
  UUID getId();

  String getDisplayName();
}
