/*
 * Public arrays of strings and of Rule, all declared with no elements, so any code that walks them
 * finds no match; a zero-length array can never gain elements.
 */
package app.guard;

/**
 * The markers of emulated devices that {@link EmulatorCheck} looks for in the build fields, system
 * properties and file system. The monitor keeps its strings encoded (see {@link StringCodec}) and
 * its lists are not in this tree; they are not reproduced here, so the lists are empty.
 */
public final class ConfigKeys {

  /**
   * Private constructor: the class only carries static arrays and is never instantiated.
   */
  private ConfigKeys() {}

  /** Build.BRAND */
  public static final String[] fileNames = {};
  /** Build.DEVICE */
  public static final String[] dataNames = {};
  /** Build.FINGERPRINT */
  public static final String[] dirNames = {};
  /** Build.HARDWARE */
  public static final String[] jarNames = {};
  /** Build.MANUFACTURER */
  public static final String[] lookupNames = {};
  /** Build.MODEL */
  public static final String[] pluginNames = {};
  /** Build.PRODUCT */
  public static final String[] probeNames = {};
  /** System properties. */
  public static final Rule[] rules = {};
  /** Directories. */
  public static final String[] urls = {};
}
