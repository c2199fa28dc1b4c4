/*
 * Maps the device policy service's storage encryption status onto five states; getState reads the
 * status anew on every call.
 */
package app.guard;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

/**
 * The device's storage encryption state, as the device policy service reports it.
 */
public final class UploadRequest {

  public enum State {
    ACTIVE,
    PENDING,
    EXPIRED,
    REVOKED,
    UNKNOWN
  }

  public final DevicePolicyManager policyManager;

  public UploadRequest(Context context) {
    // getSystemService can return null, which getInfo turns into -1.
    this.policyManager = context.getSystemService(DevicePolicyManager.class);
  }

  /**
   * The raw status code, or -1 when the service is missing.
   */
  public Integer getInfo() {
    return policyManager == null ? -1 : policyManager.getStorageEncryptionStatus();
  }

  public State getState() {
    // The three active variants all map to ACTIVE; -1 from a missing service, or any unlisted
    // code, falls through to UNKNOWN.
    switch (getInfo()) {
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE:
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY:
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER:
        return State.ACTIVE;
      case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING:
        return State.PENDING;
      // Status names and state names differ here: INACTIVE becomes EXPIRED and UNSUPPORTED becomes
      // REVOKED.
      case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
        return State.EXPIRED;
      case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
        return State.REVOKED;
      default:
        return State.UNKNOWN;
    }
  }
}
