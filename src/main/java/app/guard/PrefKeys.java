/*
 * Names each persisted flag by a byte index and a bit within that byte, and wraps the identity
 * store in one SecurityState through which the flags are read and written.
 */
package app.guard;

/**
 * The monitor's persisted flags: one bit per check outcome, kept in the session store.
 */
public final class PrefKeys {

  /**
   * Where each flag lives: byte index and bit within the two-byte flag array.
   */
  public enum PrefKey {
    STATE(0, 0),
    KEY(0, 1),
    TOKEN(0, 2),
    TOKEN_ALT(0, 3),
    ENABLED(0, 4),
    DISABLED(0, 5),
    INTEGRITY(0, 6),
    INSTALLER(0, 7),
    /**
     * Byte 0 already uses bits 0 to 7, so ACTIVE starts byte 1.
     */
    ACTIVE(1, 0);

    public final int index;
    public final int bit;

    PrefKey(int index, int bit) {
      this.index = index;
      this.bit = bit;
    }
  }

  public final SecurityState store;

  public PrefKeys(IdentityStore identityStore) {
    this.store = new SecurityState(identityStore);
  }

  public SecurityState getStore() {
    return store;
  }
}
