/*
 * Ties an on/off toggle to two stores. Each call writes a bit into the FlagStore2 under a fixed
 * PrefKeys key. Depending on the value passed, it may also write a value taken from the
 * StateStore's current state back into that store under a decoded entry key.
 */
package app.guard;

public abstract class AbstractCheck implements Startable {

  public static final String DISABLED_ENTRY_KEY = StringCodec.decodeString("F699D51D5779400C024F7E0F");
  public static final String ENABLED_ENTRY_KEY =
      StringCodec.xorDecode(StringCodec.hexToBytes("F699D51D5779400C025F731A5D771740"));

  public final FlagStore2 owner;
  public final StateStore settings;

  public AbstractCheck(FlagStore2 flagStore, StateStore stateFlash) {
    this.owner = flagStore;
    this.settings = stateFlash;
  }

  /**
   * Stores the enabled bit first. Only when bl is true does it also store the state's enabledValue
   * under the decoded entry key. It returns bl unchanged.
   */
  public boolean onEnabled(boolean bl) {
    storeEnabled(bl);
    if (bl) {
      settings.putEntry(settings.getState().enabledValue(), StringCodec.decodeString("F699D51D5779400C025F731A5D771740"));
    }
    return bl;
  }

  /**
   * Inverse of onEnabled. The disabled bit always receives bl, but the state entry is written only
   * when bl is false.
   */
  public boolean onDisabled(boolean bl) {
    storeDisabled(bl);
    if (!bl) {
      settings.putEntry(settings.getState().disabledValue(), DISABLED_ENTRY_KEY);
    }
    return bl;
  }

  /**
   * Enabled and disabled are kept as two separate keys, so setting one never clears the other.
   */
  public final void storeEnabled(boolean enabled) {
    FlagStore2 store = owner;
    PrefKeys.PrefKey key = PrefKeys.PrefKey.ENABLED;

      store.updateBitFrom(key, enabled);
  }

  public final void storeDisabled(boolean disabled) {
    FlagStore2 store = owner;
    PrefKeys.PrefKey key = PrefKeys.PrefKey.DISABLED;

      store.updateBitFrom(key, disabled);
  }
}
