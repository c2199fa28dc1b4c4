/*
 * Returns a new random type-4 UUID string on every call.
 */
package app.guard;

import java.util.UUID;

public final class UuidProvider {

  private UuidProvider() {}

  public static String getUuid() {
    return UUID.randomUUID().toString();
  }
}
