package app.guard;

/**
 * Base for checks that report a result and keep the current code in the state store.
 */
public abstract class BaseStateCheck extends EventReporter {

  public final FlagStore2 settings; // Application settings storage
  public final StateStore store; // State storage

  public static final String KEY_PREFIX = StringCodec.decodeString("F497C91A");
  public static final String KEY_STATE = StringCodec.xorDecode(StringCodec.hexToBytes("F68ACF185D7A410E38585A1850750157"));

  public BaseStateCheck(
      Tracker tracker,
      FlagStore2 settings,
      StateStore store) {
    super(tracker);
    this.settings = settings;
    this.store = store;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only while the store's current code passes isValidCode.
    return isValidCode(store.getState().getCurrentCode());
  }

  /**
   * Updates the settings and state from the result of the check.
   *
   * @param result The result of the check.
   */
  public void applyResult(CheckResult result) {
    // Store whether the check passed
    setFlag(result.isDetected());

    // Report the result
    reportResult(StringCodec.decodeString("F68ACF185D7A410E38585A1850750157"), result);

    // If the result changed, send the current code
    if (result.isChanged()) {
      // Sent only when the result changed, so unchanged repeats do not resend the code.
      sendIfChanged(KEY_STATE, store.getState().getCurrentCode());
    }

    // If the check passed, store the current code
    if (result.isDetected()) {
      // Only a passing result records the current code, with KEY_PREFIX's encoded text as the
      // second argument.
      store.putEntry(store.getState().getCurrentCode(), StringCodec.xorDecode(StringCodec.hexToBytes("F497C91A")));
    }
  }

  /**
   * Stores the flag in the application settings.
   *
   * @param flag The flag value.
   */
  public final void setFlag(boolean flag) {
    settings.updateBitFrom(PrefKeys.PrefKey.STATE, flag);
  }
}
