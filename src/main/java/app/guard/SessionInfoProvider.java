/*
 * Reads the Android id, the package's first install time and its version name once, at
 * construction, and serves them as the ConfigSource key, seed and label.
 */
package app.guard;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The install the monitor runs in: the device's id (what the app is bound to), the first install
 * time and the app version. One instance per process, taken through {@link #LOCK}.
 */
public final class SessionInfoProvider implements ConfigSource {
  public static final Holder LOCK = new Holder();

  public final String key;
  public final String seed;
  public final String label;

  public SessionInfoProvider(Context context) {
    this.key = DeviceInfoProvider.fetchDeviceId(context);
    String installTime = null;
    String version = null;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // firstInstallTime is in milliseconds since the epoch and is kept as its decimal text.
      installTime = String.valueOf(info.firstInstallTime);
      version = info.versionName;
    } catch (Exception e) {
      // left null: the report leaves these keys out
    }
    this.seed = installTime;
    this.label = version;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public String getSeed() {
    return seed;
  }

  @Override
  public String getLabel() {
    return label;
  }

  public static final class Holder {
    private SessionInfoProvider instance;

    /**
     * The first caller's context builds the instance; later calls get that instance back whatever
     * context they pass. Calling the public constructor directly bypasses this sharing.
     */
    public synchronized SessionInfoProvider forContext(Context context) {
      if (instance == null) {
        instance = new SessionInfoProvider(context);
      }
      return instance;
    }
  }
}
