/*
 * Reads which package installed the app named in the device info, and passes only when that
 * installer is one of the configured installers. start then follows the same sequence as the
 * integrity check, using the INSTALLER flag and the installer code.
 */
package app.guard;

import android.content.Context;

import java.util.Arrays;

/**
 * Installation source: the app must have been installed by one of the configured installers.
 */
public final class LaunchChecker extends EventReporter {
  public static final String NAME = "installer";

  public final FlagStore2 flags;
  public final StateStore store;
  public final DeviceInfo deviceInfo;

  public LaunchChecker(Tracker tracker, FlagStore2 flags, StateStore store, DeviceInfo deviceInfo) {
    super(tracker);
    this.flags = flags;
    this.store = store;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public boolean isEnabled() {
    return isValidCode(store.getState().getInstallerCode());
  }

  @Override
  public void start(Context context) {
    CheckResult result = runTimed(() -> evaluate(context));
    flags.updateBitFrom(PrefKeys.PrefKey.INSTALLER, result.isDetected());
    reportResult(NAME, result);
    Integer code = store.getState().getInstallerCode();
    if (result.isChanged()) {
      sendIfChanged(NAME, code);
    }
    if (result.isDetected()) {
      store.putEntry(code, NAME);
    }
  }

  @SuppressWarnings("deprecation")
  public CheckResult evaluate(Context context) {
    String installer;
    try {
      installer = context.getPackageManager().getInstallerPackageName(deviceInfo.getPackageName());
    } catch (IllegalArgumentException e) {
      installer = null;
    }
    // A null installer is never allowed and is recorded as a finding with a null value.
    boolean allowed = installer != null && Arrays.asList(deviceInfo.getInstallers()).contains(installer);
    if (!allowed) {
      addPrimary(NAME, installer);
    }
    return new CheckResult(allowed, true, true);
  }
}
