package app.guard;

/**
 * Markers of emulated devices that {@link EmulatorCheck} looks for in the build fields, system
 * properties and file system.
 */
public final class ConfigKeys {

  private ConfigKeys() {}

  /** Build.BRAND */
  public static final String[] fileNames = {"generic", "generic_x86", "TTVM"};
  /** Build.DEVICE */
  public static final String[] dataNames = {"generic", "vbox86p", "emulator", "goldfish", "ranchu"};
  /** Build.FINGERPRINT */
  public static final String[] dirNames = {"generic", "vbox", "sdk_gphone"};
  /** Build.HARDWARE */
  public static final String[] jarNames = {"goldfish", "ranchu", "vbox86"};
  /** Build.MANUFACTURER */
  public static final String[] lookupNames = {"Genymotion", "unknown"};
  /** Build.MODEL */
  public static final String[] pluginNames = {"google_sdk", "Emulator", "Android SDK built for", "sdk_gphone"};
  /** Build.PRODUCT */
  public static final String[] probeNames = {"sdk", "google_sdk", "vbox86p", "emulator", "simulator"};
  /** System properties. */
  public static final Rule[] rules = {
      new Rule("ro.kernel.qemu", new String[] {"1"}),
      new Rule("ro.hardware", new String[] {"goldfish", "ranchu"}),
      new Rule("init.svc.qemud", null)
  };
  /** Directories. */
  public static final String[] urls = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
}
